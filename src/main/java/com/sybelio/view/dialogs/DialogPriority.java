/*
 * Three dialog priorities; declaration order gives ordinals LOW 0, MEDIUM 1, HIGHEST 2.
 */
package com.sybelio.view.dialogs;

/**
 * 弹框优先级，从低到高
 */
public enum DialogPriority {
    LOW, MEDIUM, HIGHEST
}
