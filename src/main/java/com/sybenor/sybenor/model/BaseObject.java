/*
 * Empty base that makes every subclass Serializable, so it can travel in a Bundle.
 */
package com.sybenor.sybenor.model;

import java.io.Serializable;

public class BaseObject extends BaseEntity implements Serializable {

}
