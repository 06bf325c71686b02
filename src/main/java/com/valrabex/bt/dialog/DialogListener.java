package com.valrabex.bt.dialog;

/**
 * Button callback of the app's dialogs. The dialogs call onDialogClick; the listeners name their
 * handler differently, and each default passes the call on to the next name, so whichever one a
 * listener overrides is reached.
 */
public interface DialogListener {

    default void onDialogClick(BaseDialog dialog) {
        onClick(dialog);
    }

    default void onClick(BaseDialog dialog) {
        onConfirm(dialog);
    }

    default void onConfirm(BaseDialog dialog) {
        onDialogConfirm(dialog);
    }

    default void onDialogConfirm(BaseDialog dialog) {
        onDialogButton(dialog);
    }

    default void onDialogButton(BaseDialog dialog) {
        onDismissClick(dialog);
    }

    default void onDismissClick(BaseDialog dialog) {
        dismissDialog(dialog);
    }

    default void dismissDialog(BaseDialog dialog) {
    }
}
