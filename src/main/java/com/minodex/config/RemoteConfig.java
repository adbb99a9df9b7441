package com.minodex.config;

/**
 * Server configuration filled by NewsApi.fetchConfig, which calls a "set" + ConfigName(int) setter
 * by reflection for each entry. No configuration names are known, so there are no setters and
 * every entry is skipped.
 */
public class RemoteConfig {
}
