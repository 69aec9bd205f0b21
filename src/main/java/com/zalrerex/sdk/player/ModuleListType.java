/*
 * Captures ArrayList of StreamUrl as a Gson type token for parsing.
 */
package com.zalrerex.sdk.player;

import com.google.gson.reflect.TypeToken;
import com.zalrerex.sdk.module.StreamUrl;

import java.util.ArrayList;

final class ModuleListType extends TypeToken<ArrayList<StreamUrl>> {
}
