// Stand-in for the SingSound speech-evaluation SDK (not served): where scoring runs (the stand-in
// always scores locally).
package com.constraint;

public enum CoreProvideTypeEnum {
    CLOUD
}
