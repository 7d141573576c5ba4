/*
 * A message carrying practice display entities in a public field, keeping the list reference
 * exactly as it was passed.
 */
package com.jalviza.pth.ui.main.message;

import com.jalviza.pth.model.practice.PracticeShowEntity;

import java.util.List;

public class LoadPracticeEvent {
    public List<PracticeShowEntity> list;

    public LoadPracticeEvent(List<PracticeShowEntity> list) {
        this.list = list;
    }
}
