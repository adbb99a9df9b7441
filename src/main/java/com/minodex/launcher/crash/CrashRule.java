/*
 * Plain data record for one crash rule, read by CrashRuleManager.matchRule.
 */
package com.minodex.launcher.crash;

class CrashRule {
    String pattern;
    int minVersion, maxVersion;
    int type;
    String message;
    int sdkVersion;
    String requiredText;
    String[] keywords;
    String detail;
}
