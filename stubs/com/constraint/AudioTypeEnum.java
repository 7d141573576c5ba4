// Stand-in for the SingSound speech-evaluation SDK (not served): recording format (WAV only here).
package com.constraint;

public enum AudioTypeEnum {
    WAV
}
