/*
 * Carries the practice content for a set of essays, characters and terms as parallel lists, most
 * of them holding one String array per entry. Every getter returns the stored list or, when
 * nothing was set, a new empty ArrayList, so callers can iterate without null checks. Setters
 * store the caller's list reference directly, so later edits to that list show through the
 * getters.
 */
package com.jalviza.pth.model.practice;

import java.util.ArrayList;
import java.util.List;

public class BaseDataEntity {

    /**
     * One name per essay entry, held as plain strings rather than arrays, like essayTitles below.
     */
    private List<String> essayMp3Names;
    private List<String> essayTitles;
    //模课
    private List<String[]> essayDisplay;
    /**
     * Kept separate from essayDisplay; nothing in this class links the two lists, so any index
     * pairing between them depends on whatever code fills them.
     */
    private List<String[]> essayDisplayPhonetics;
    //文章-模课
    private List<String[]> essayTest;
    private List<String[]> essayTestPhonetics;
    /**
     * Third list in the essayTest group; nothing here checks that it has the same size as
     * essayTest or essayTestPhonetics.
     */
    private List<String[]> essayTestPhoneticsTrue;
    /**
     * Each talk is a raw String array here, whereas BaseSingleDataEntity holds talks as
     * MandarinSpecialTalk objects.
     */
    private List<String[]> talks;

    //汉语字音特训
    private List<String[]> characters;
    private List<String[]> characterPhonetics;
    private List<String[]> characterPhoneticsTrue;

    //词语辨音
    private List<String[]> termPhonetics;
    //词语模仿
    private List<String[]> testTermPhonetics;
    /**
     * Like the other lists ending in True, this sits beside its phonetics list (here
     * testTermPhonetics) with no size check between the two.
     */
    private List<String[]> testTermPhoneticsTrue;
    //词语练习
    private List<String[]> terms;
    //词语模课模仿
    private List<String[]> testTerms;

    /**
     * When the field is null, the returned empty list is a fresh object that is not stored in the
     * field, so anything added to it is lost; call the setter to keep a list. Every getter below
     * behaves the same way.
     */
    public List<String> getEssayMp3Names() {
        if (essayMp3Names == null) {
            return new ArrayList<>();
        }
        return essayMp3Names;
    }

    /**
     * Accepts null, which makes the getter fall back to returning an empty list again.
     */
    public void setEssayMp3Names(List<String> essayMp3Names) {
        this.essayMp3Names = essayMp3Names;
    }

    public List<String[]> getEssayTestPhoneticsTrue() {
        if (essayTestPhoneticsTrue == null) {
            return new ArrayList<>();
        }
        return essayTestPhoneticsTrue;
    }

    public void setEssayTestPhoneticsTrue(List<String[]> essayTestPhoneticsTrue) {
        this.essayTestPhoneticsTrue = essayTestPhoneticsTrue;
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

    public List<String[]> getTestTermPhoneticsTrue() {
        if (testTermPhoneticsTrue == null) {
            return new ArrayList<>();
        }
        return testTermPhoneticsTrue;
    }

    public void setTestTermPhoneticsTrue(List<String[]> testTermPhoneticsTrue) {
        this.testTermPhoneticsTrue = testTermPhoneticsTrue;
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

    public List<String[]> getTerms() {
        if (terms == null) {
            return new ArrayList<>();
        }
        return terms;
    }

    public void setTerms(List<String[]> terms) {
        this.terms = terms;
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

    public List<String[]> getTermPhonetics() {
        if (termPhonetics == null) {
            return new ArrayList<>();
        }
        return termPhonetics;
    }

    public void setTermPhonetics(List<String[]> termPhonetics) {
        this.termPhonetics = termPhonetics;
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
     * Returns raw arrays; a null field yields a new empty list on each call, so two calls return
     * different objects.
     */
    public List<String[]> getTalks() {
        if (talks == null) {
            return new ArrayList<>();
        }
        return talks;
    }

    public void setTalks(List<String[]> talks) {
        this.talks = talks;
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

    /**
     * Replaces the whole list; the class offers no append, so growing a list in place only works
     * on a list that was set first.
     */
    public void setCharacters(List<String[]> characters) {
        this.characters = characters;
    }
}
