/*
 * Pins the masking rules of CensorUtils on fixed inputs: how many leading and trailing characters
 * each method keeps, with the rest turned into asterisks, plus two text-normalising helpers and
 * null passing through every method as null.
 */
package cz.obroria.bender.utils;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

class CensorUtilsTest {

    /**
     * Sixteen digits; the masked form keeps the first six and the last four.
     */
    private static final String PAN = "4111111111111111";
    private static final String MASKED_PAN = "411111******1111";

    @Test
    void censorMasksEveryCharacter() {
        assertThat(CensorUtils.censor("1234")).isEqualTo("****");
    }

    @Test
    void censorPanMasksShortValuesWholeAndKeepsBinAndLastFour() {
        // A value too short to keep both ends is masked whole, while a twelve-digit value keeps
        // its first six and only its last three.
        assertThat(CensorUtils.censorPan("1234")).isEqualTo("****");
        assertThat(CensorUtils.censorPan(PAN)).isEqualTo(MASKED_PAN);
        assertThat(CensorUtils.censorPan("501234567890")).isEqualTo("501234***890");
    }

    @Test
    void censorTrack2MasksPanAndEverythingAfterTheSeparator() {
        // The part before the '=' or 'D' separator is masked as by censorPan and everything after
        // it becomes asterisks; a leading ';' and trailing '?' survive, and without a separator
        // the whole value is masked.
        assertThat(CensorUtils.censorTrack2(PAN + "=2512101123")).isEqualTo(MASKED_PAN + "=**********");
        assertThat(CensorUtils.censorTrack2(PAN + "D2512101123")).isEqualTo(MASKED_PAN + "D**********");
        assertThat(CensorUtils.censorTrack2(";" + PAN + "=2512101123?")).isEqualTo(";" + MASKED_PAN + "=**********?");
        assertThat(CensorUtils.censorTrack2(PAN)).isEqualTo("****************");
    }

    @Test
    void censorShortTrack2MasksAllAfterTheSeparator() {
        assertThat(CensorUtils.censorShortTrack2(PAN + "=2512")).isEqualTo(MASKED_PAN + "=****");
    }

    @Test
    void censorUpcEcomKeepsTheFirstThreeCharacters() {
        assertThat(CensorUtils.censorUpcEcom("abcdef")).isEqualTo("abc***");
        // Three characters or fewer pass unchanged, but an empty string gives null rather than an
        // empty string.
        assertThat(CensorUtils.censorUpcEcom("ab")).isEqualTo("ab");
        assertThat(CensorUtils.censorUpcEcom("")).isNull();
    }

    @Test
    void textHelpers() {
        assertThat(CensorUtils.stripAccents("Příliš žluťoučký kůň Łódź")).isEqualTo("Prilis zlutoucky kun Lodz");
        // Characters outside printable ASCII, such as the accented e, become spaces while the tab
        // is kept.
        assertThat(CensorUtils.convertNonPrintableToSpace("a\u00e9b\tc")).isEqualTo("a b\tc");
    }

    @Test
    void maskAanKeepsFirstEightAndLastFour() {
        assertThat(CensorUtils.maskAan("1234567890123456")).isEqualTo("12345678****3456");
        // Twelve characters pass unchanged; sixteen lose only their middle four.
        assertThat(CensorUtils.maskAan("123456789012")).isEqualTo("123456789012");
    }

    @Test
    void censorParKeepsTheFirstFour() {
        assertThat(CensorUtils.censorPar("12345678")).isEqualTo("1234****");
        // Fewer than five characters pass unchanged.
        assertThat(CensorUtils.censorPar("123")).isEqualTo("123");
    }

    @Test
    void nullInGivesNullOut() {
        assertThat(CensorUtils.censor(null)).isNull();
        assertThat(CensorUtils.censorPan(null)).isNull();
        assertThat(CensorUtils.censorTrack2(null)).isNull();
        assertThat(CensorUtils.censorShortTrack2(null)).isNull();
        assertThat(CensorUtils.censorUpcEcom(null)).isNull();
        assertThat(CensorUtils.stripAccents(null)).isNull();
        assertThat(CensorUtils.convertNonPrintableToSpace(null)).isNull();
        assertThat(CensorUtils.maskAan(null)).isNull();
        assertThat(CensorUtils.censorPar(null)).isNull();
    }
}
