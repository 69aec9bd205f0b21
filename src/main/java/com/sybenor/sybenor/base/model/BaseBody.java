package com.sybenor.sybenor.base.model;

import java.io.Serializable;

/**
 * Json的基类(即服务器response的显式http_code = 200的数据结构的基类). list, data, error等的基类
 */
public class BaseBody implements Serializable {

}
