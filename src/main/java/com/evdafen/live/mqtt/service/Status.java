package com.evdafen.live.mqtt.service;

/**
 * 列举mqtt服务的状态:
 * OK  - 成功
 * ERROR  - 错误
 * NO_RESULT 未有结果
 */
enum Status {
	OK, ERROR, NO_RESULT
}
