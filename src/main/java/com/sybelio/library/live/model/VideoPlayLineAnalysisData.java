/*
 * Quality record for one video line: good, error and stuck counters plus payload.
 */
package com.sybelio.library.live.model;

/**
 * @describe  线路 服务器ID，服务器地址 质量评估
 */
@Deprecated
public class VideoPlayLineAnalysisData<T> {
    public String key;
    public int index;
    public boolean cycle;
    public int good;
    public int error;
    public int stuck;
    public T data;
}
