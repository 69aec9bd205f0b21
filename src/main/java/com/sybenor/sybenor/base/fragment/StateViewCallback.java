package com.sybenor.sybenor.base.fragment;

/**
 * Callback handed to a {@link StateViewController}; each kind of state view extends it with the
 * texts, icons and actions it needs (see ErrorViewController.ErrorViewCallback).
 */
public interface StateViewCallback {
}
