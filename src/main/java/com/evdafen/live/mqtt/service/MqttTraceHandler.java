/*
 * Receives debug, error and exception trace messages, each labelled with a tag.
 */
package com.evdafen.live.mqtt.service;

public interface MqttTraceHandler {
	void traceDebug(String tag, String message);
	void traceError(String tag, String message);
	void traceException(String tag, String message, Exception e);
}
