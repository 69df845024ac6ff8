/*
 * Registers a ChannelHandler wrapping this activity on the "ixvetro_pos/bluetooth" channel during
 * creation, after the superclass setup, so device queries reach it.
 */
package com.ixvetro.pos;

import android.os.Bundle;

import app.bluetooth.ChannelHandler;

import platform.PlatformActivity;

public final class MainActivity extends PlatformActivity {
    public static final int DEFAULT_INDEX = 0;
    public final String channelName = "ixvetro_pos/bluetooth";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setInvocationHandler(channelName, new ChannelHandler(this));
    }
}
