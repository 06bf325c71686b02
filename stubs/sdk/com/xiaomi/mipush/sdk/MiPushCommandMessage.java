// Stand-in for the Xiaomi push SDK (not served): the result of a client call, handed to PushMessageReceiver.onCommandResult.
package com.xiaomi.mipush.sdk;

public class MiPushCommandMessage {

    private final String command;
    private final long resultCode;
    private final String argument;

    MiPushCommandMessage(String command, long resultCode, String argument) {
        this.command = command;
        this.resultCode = resultCode;
        this.argument = argument;
    }

    public String getCommand() {
        return command;
    }

    /** 0 = success. */
    public long getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", resultCode=" + resultCode + ", argument=" + argument + "}";
    }
}
