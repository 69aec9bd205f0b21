/*
 * Subclasses BaseActivity without adding or overriding any member.
 */
package com.sybenor.sybenor.arouter;

import com.sybenor.sybenor.base.activity.BaseActivity;

public class ArouterActivity extends BaseActivity {

}
