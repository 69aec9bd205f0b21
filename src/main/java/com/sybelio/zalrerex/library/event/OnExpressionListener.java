/*
 * Callbacks from the expression panel: an expression was tapped, or its delete cell was tapped.
 */
package com.sybelio.zalrerex.library.event;

import com.sybelio.zalrerex.library.entity.ExpressionEntity;

/**
 * 表情面板的选择与删除
 */
public interface OnExpressionListener {
    void OnExpressionSelected(ExpressionEntity expression);

    void OnExpressionRemove();
}
