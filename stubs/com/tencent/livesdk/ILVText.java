// Stands in for the Tencent iLive SDK 1.x (livesdk): a live-room text message.
package com.tencent.livesdk;

public class ILVText {
}
