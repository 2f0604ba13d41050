package com.jalverio.partner.activity.message;

/**
 * 系统通知, as the older message tab (ChatMessageFragment) opens it: the same screen as
 * SystemMessageNewActivity.
 */
public class SystemMessageActivity extends SystemMessageNewActivity {
}
