package com.jalverio.partner.activity.message;

/**
 * EventBus event: whether the app may now install packages, after the "install unknown apps"
 * setting has been shown.
 */
public class ResponseInstallMsg {
    public boolean canInstall;

    public ResponseInstallMsg(boolean canInstall) {
        this.canInstall = canInstall;
    }
}
