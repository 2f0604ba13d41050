package com.jalverio.partner.activity.message;

/**
 * EventBus event: asks MainActivity to open the "install unknown apps" setting.
 */
public class RequestInstallMsg {
}
