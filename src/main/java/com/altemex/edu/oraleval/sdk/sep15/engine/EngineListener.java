/*
 * Receiver of external events of one enum type with a parameter map, plus a stop call.
 */
package com.altemex.edu.oraleval.sdk.sep15.engine;

import java.util.HashMap;

public interface EngineListener<T extends Enum> {

	void onEvent(T event, HashMap<String, Object> params);

	void stop();
}
