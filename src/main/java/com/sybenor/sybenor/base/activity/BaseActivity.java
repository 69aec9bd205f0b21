package com.sybenor.sybenor.base.activity;

/**
 * The app's plain Activity base. {@link MyBaseActivity} is that base under its first-commit name
 * (it logs itself as "force BaseActivity"), so this name only points at it.
 */
public class BaseActivity extends MyBaseActivity {

}
