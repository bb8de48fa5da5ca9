/*
 * Callback contract for a host that can refresh its song list adapter.
 */
package com.example.lullabo.Interface;

public interface Music {
    void refresh_adpter();
}
