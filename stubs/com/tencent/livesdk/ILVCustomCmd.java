// Stands in for the Tencent iLive SDK 1.x (livesdk): a live-room custom command.
package com.tencent.livesdk;

public class ILVCustomCmd {
}
