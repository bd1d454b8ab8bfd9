// Stand-in for the player SDK (a video renderer that is not rebuilt here): Dolby audio settings
// handed to setAudioDolbyFeatures. It only holds the values.
package com.telvinex.OSMPPlayer;

/**
 * Keeps Dolby settings that default to speaker output, single input, MAIN and all switches off;
 * the setters store values unchecked and only toString reads them back.
 * VOOSMPDolbyProgram.valueOf(int) gives MAIN for any unmatched value, such as 0.
 */
public class VOOSMPAudioDolbyFeatures {

    public enum VOOSMPDolbyEndPoint {
        STEREO_SPEAKER, STEREO_HEADPHONE
    }

    public enum VOOSMPDolbyInputMode {
        SINGLE, DUAL
    }

    public enum VOOSMPDolbyProgram {
        MAIN(1), ASSOCIATED(2), MIXED(3);

        private final int value;

        VOOSMPDolbyProgram(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The program with this value, or MAIN when none has it. */
        public static VOOSMPDolbyProgram valueOf(int value) {
            for (VOOSMPDolbyProgram item : values()) {
                if (item.value == value) {
                    return item;
                }
            }
            return MAIN;
        }
    }

    private VOOSMPDolbyEndPoint m_endPoint = VOOSMPDolbyEndPoint.STEREO_SPEAKER;
    private boolean m_postprocessing = false;
    private int m_dialogueEnhancementLevel = 0;
    private boolean m_dualDecodingAndMixing = false;
    private int m_mixingBalance = 0;
    private VOOSMPDolbyInputMode m_inputMode = VOOSMPDolbyInputMode.SINGLE;
    private VOOSMPDolbyProgram m_program = VOOSMPDolbyProgram.MAIN;
    private boolean m_enableJOC = false;

    public void setEndPoint(VOOSMPDolbyEndPoint endPoint) {
        m_endPoint = endPoint;
    }

    public void setPostprocessing(boolean enable) {
        m_postprocessing = enable;
    }

    public void setDialogueEnhancementLevel(int level) {
        m_dialogueEnhancementLevel = level;
    }

    public void setDualDecodingAndMixing(boolean enable) {
        m_dualDecodingAndMixing = enable;
    }

    public void setMixingBalance(int balance) {
        m_mixingBalance = balance;
    }

    public void setInputMode(VOOSMPDolbyInputMode inputMode) {
        m_inputMode = inputMode;
    }

    public void setProgram(VOOSMPDolbyProgram program) {
        m_program = program;
    }

    public void setEnableJOC(boolean enable) {
        m_enableJOC = enable;
    }

    @Override
    public String toString() {
        return "VOOSMPAudioDolbyFeatures{endPoint=" + m_endPoint + ", postprocessing=" + m_postprocessing
                + ", dialogueEnhancement=" + m_dialogueEnhancementLevel + ", dualDecoding=" + m_dualDecodingAndMixing
                + ", mixingBalance=" + m_mixingBalance + ", inputMode=" + m_inputMode + ", program=" + m_program
                + ", joc=" + m_enableJOC + "}";
    }
}
