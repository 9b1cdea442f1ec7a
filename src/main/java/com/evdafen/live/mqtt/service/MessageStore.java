package com.evdafen.live.mqtt.service;

import java.util.Iterator;

import org.eclipse.paho.client.mqttv3.MqttMessage;

interface MessageStore {
	/**
	 * 存储已接收的消息
	 * @param clientHandle 客户端句柄
	 * @param topic 发消息的主题
	 * @param message 接收的消息
	 * @return 一个可用于从存储中检索消息的标识符
	 */
	String storeArrived(String clientHandle, String topic, MqttMessage message);

	//获取所有消息
	Iterator<StoredMessage> getAllArrivedMessages(String clientHandle);

	//删除消息
	void clearArrivedMessages(String clientHandle);

	boolean discardArrived(String clientHandle, String id);
	
	void close();

	//数据存储接口
	interface StoredMessage {
		/**
		 * 返回Mqtt消息
		 * @return Mqtt消息
		 */
		MqttMessage getMessage();

		/**
		 * 返回消息ID
		 * @return messageId 消息ID
		 */
		String getMessageId();

		/**
		 * 返回 topic
		 * @return 主题的字符串
		 */
		String getTopic();

		/**
		 * 返回客户端句柄
		 * @return 客户端句柄
		 */
		String getClientHandle();
	}
}
