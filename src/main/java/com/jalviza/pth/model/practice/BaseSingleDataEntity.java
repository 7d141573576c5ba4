/*
 * Holds the same families of practice content as BaseDataEntity (essays, terms and characters),
 * but adds separate audio-name lists for characters and term phonetics and stores talks as
 * MandarinSpecialTalk objects instead of String arrays. Each getter returns the stored list or a
 * fresh empty ArrayList when the field is null, and each setter keeps the caller's reference as
 * is. No method reads more than one field, so the lists are independent, and any index alignment
 * among them rests on whoever fills them.
 */
package com.jalviza.pth.model.practice;

import java.util.ArrayList;
import java.util.List;

public class BaseSingleDataEntity {

    private List<String[]> essayDisplay;
    private List<String[]> essayDisplayPhonetics;
    private List<String[]> essayTest;
    private List<String[]> essayTestPhonetics;
    private List<String[]> essayTestPhoneticsTrue;
    private List<String[]> terms;
    private List<String[]> termPhonetics;
    private List<String[]> testTerms;
    private List<String[]> testTermPhonetics;
    private List<String[]> testTermPhoneticsTrue;
    /**
     * Plain string names, one per essay, unlike the array-per-entry lists above it.
     */
    private List<String> essayMp3Names;

    private List<String[]> characterPhonetics;
    private List<String[]> characterPhoneticsTrue;
    private List<String[]> characters;
    /**
     * Audio names for characters; this field and termPhoneticMp3Names have no counterpart in
     * BaseDataEntity.
     */
    private List<String> characterMp3Names;
    private List<String> termPhoneticMp3Names;
    private List<String> essayTitles;
    /**
     * Typed as MandarinSpecialTalk, which is Parcelable, so each entry can be written into a
     * Parcel on its own.
     */
    private List<MandarinSpecialTalk> talks;

    /**
     * A null field yields a new empty list that is not stored, so elements added to it vanish; set
     * a list first to mutate it in place. All getters here follow this pattern.
     */
    public List<String[]> getEssayTestPhoneticsTrue() {
        if (essayTestPhoneticsTrue == null) {
            return new ArrayList<>();
        }
        return essayTestPhoneticsTrue;
    }

    /**
     * Passing null clears the list, and the getter then returns empty lists again.
     */
    public void setEssayTestPhoneticsTrue(List<String[]> essayTestPhoneticsTrue) {
        this.essayTestPhoneticsTrue = essayTestPhoneticsTrue;
    }

    public List<String[]> getTestTermPhoneticsTrue() {
        if (testTermPhoneticsTrue == null) {
            return new ArrayList<>();
        }
        return testTermPhoneticsTrue;
    }

    public void setTestTermPhoneticsTrue(List<String[]> testTermPhoneticsTrue) {
        this.testTermPhoneticsTrue = testTermPhoneticsTrue;
    }


    public List<String[]> getCharacterPhoneticsTrue() {
        if (characterPhoneticsTrue == null) {
            return new ArrayList<>();
        }
        return characterPhoneticsTrue;
    }

    public void setCharacterPhoneticsTrue(List<String[]> characterPhoneticsTrue) {
        this.characterPhoneticsTrue = characterPhoneticsTrue;
    }

    /**
     * Unlike the other getters, this returns talk objects whose own getters also map null strings
     * to empty strings, so a talk taken from here needs no null checks on its text fields.
     */
    public List<MandarinSpecialTalk> getTalks() {
        if (talks == null) {
            return new ArrayList<>();
        }
        return talks;
    }

    /**
     * Stores the reference, so talks added to the given list afterwards are visible here.
     */
    public void setTalks(List<MandarinSpecialTalk> talks) {
        this.talks = talks;
    }

    public List<String[]> getCharacterPhonetics() {
        if (characterPhonetics == null) {
            return new ArrayList<>();
        }
        return characterPhonetics;
    }

    public void setCharacterPhonetics(List<String[]> characterPhonetics) {
        this.characterPhonetics = characterPhonetics;
    }

    public List<String[]> getCharacters() {
        if (characters == null) {
            return new ArrayList<>();
        }
        return characters;
    }

    public void setCharacters(List<String[]> characters) {
        this.characters = characters;
    }

    public List<String> getCharacterMp3Names() {
        if (characterMp3Names == null) {
            return new ArrayList<>();
        }
        return characterMp3Names;
    }

    public void setCharacterMp3Names(List<String> characterMp3Names) {
        this.characterMp3Names = characterMp3Names;
    }

    public List<String[]> getTerms() {
        if (terms == null) {
            return new ArrayList<>();
        }
        return terms;
    }

    public void setTerms(List<String[]> terms) {
        this.terms = terms;
    }

    public List<String[]> getTestTerms() {
        if (testTerms == null) {
            return new ArrayList<>();
        }
        return testTerms;
    }

    public void setTestTerms(List<String[]> testTerms) {
        this.testTerms = testTerms;
    }

    public List<String[]> getTestTermPhonetics() {
        if (testTermPhonetics == null) {
            return new ArrayList<>();
        }
        return testTermPhonetics;
    }

    public void setTestTermPhonetics(List<String[]> testTermPhonetics) {
        this.testTermPhonetics = testTermPhonetics;
    }

    public List<String[]> getTermPhonetics() {
        if (termPhonetics == null) {
            return new ArrayList<>();
        }
        return termPhonetics;
    }

    public void setTermPhonetics(List<String[]> termPhonetics) {
        this.termPhonetics = termPhonetics;
    }

    /**
     * Names for the term-phonetic audio, kept as a list separate from termPhonetics; nothing
     * guarantees equal lengths, so an index valid for one may be out of range for the other.
     */
    public List<String> getTermPhoneticMp3Names() {
        if (termPhoneticMp3Names == null) {
            return new ArrayList<>();
        }
        return termPhoneticMp3Names;
    }

    public void setTermPhoneticMp3Names(List<String> termPhoneticMp3Names) {
        this.termPhoneticMp3Names = termPhoneticMp3Names;
    }

    public List<String> getEssayTitles() {
        if (essayTitles == null) {
            return new ArrayList<>();
        }
        return essayTitles;
    }

    public void setEssayTitles(List<String> essayTitles) {
        this.essayTitles = essayTitles;
    }

    public List<String[]> getEssayTest() {
        if (essayTest == null) {
            return new ArrayList<>();
        }
        return essayTest;
    }

    public void setEssayTest(List<String[]> essayTest) {
        this.essayTest = essayTest;
    }

    public List<String[]> getEssayTestPhonetics() {
        if (essayTestPhonetics == null) {
            return new ArrayList<>();
        }
        return essayTestPhonetics;
    }

    public void setEssayTestPhonetics(List<String[]> essayTestPhonetics) {
        this.essayTestPhonetics = essayTestPhonetics;
    }

    public List<String[]> getEssayDisplay() {
        if (essayDisplay == null) {
            return new ArrayList<>();
        }
        return essayDisplay;
    }

    public void setEssayDisplay(List<String[]> essayDisplay) {
        this.essayDisplay = essayDisplay;
    }

    public List<String[]> getEssayDisplayPhonetics() {
        if (essayDisplayPhonetics == null) {
            return new ArrayList<>();
        }
        return essayDisplayPhonetics;
    }

    public void setEssayDisplayPhonetics(List<String[]> essayDisplayPhonetics) {
        this.essayDisplayPhonetics = essayDisplayPhonetics;
    }

    /**
     * On a null field, two calls return two distinct empty lists, so they compare equal by
     * contents but not by identity.
     */
    public List<String> getEssayMp3Names() {
        if (essayMp3Names == null) {
            return new ArrayList<>();
        }
        return essayMp3Names;
    }

    public void setEssayMp3Names(List<String> essayMp3Names) {
        this.essayMp3Names = essayMp3Names;
    }
}
