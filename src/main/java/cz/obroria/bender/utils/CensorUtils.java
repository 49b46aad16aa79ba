package cz.obroria.bender.utils;

import java.text.Normalizer;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Masking and text helpers for logged values. Every method returns null for null input.
 */
public class CensorUtils {

    private static final Logger log = LoggerFactory.getLogger(CensorUtils.class);
	private static final byte PBL1 = (byte) 0xFF; // 0b11111111

    /**
     * The output has the input's length but keeps none of its characters, so "1234" becomes
     * "****".
     */
    public static String censor(String orig, char maskChar) {
        if (orig == null) {
            return null;
        }
        int len = orig.length();
        return StringUtils.leftPad("", len, maskChar);
    }

    public static String censor(String orig) {
        return censor(orig, '*');
    }

	/**
     * Zamaskuje TRACK2
     * <p/>
     * Syntax track2 v následujícím formátu:<br/>
     * * PAN= Expiration date Service code [... .. ] Discretionary Data?<br/>
     * * PAN= Expiration date Service code [... .. ]?
     * <p/>
     * Separator může být '=' nebo 'D'.<br/>
     * PAN se maskuje takto: Ponechají se 6 nejlevějších znaků (BIN - Bank Identification Number) a poslední 4
     * nejpravější znaky, zbytek je maskován.<br/>
     * Expiration Date: 4 znaky, Service code: 3 znaky ([1][digit][digit])<br/>
     * Discretionary Data a znaky s nimi souvisejí se nespecifikuji, maskujeji se
     * <p/>
     * Bere v úvahu, že TRACK2 může obsahovat vstupní a koncový řídící znak (ES)
     *
     * @param track2
     * @return podcenzurovaná hodnota track2
     */
    public static String censorTrack2(final String track2) {
        return censorTrack2(track2, '*');
    }
    
    /**
     * @see #censorTrack2(String)
     */
    public static String censorTrack2(final String track2, final char maskChar) {
    	if (track2 == null) {
            return null;
        }
    	if (track2.isEmpty()) {
            return "";
        }
        
        // '=' takes precedence whenever it is present, so a 'D' is used as the separator only when
        // there is no '='.
        String divider = (track2.contains("=")) ? "=" : "D";
        int endIndex = track2.indexOf(divider);

        // A missing separator, or one at index 0, leaves no PAN, so the whole value is masked.
        if (endIndex < 1) {
            log.info("Wrong TRACK2 format {}", censor(track2, maskChar));
            return censor(track2, maskChar);
        }

        // A non-digit first character is treated as the start sentinel. It is copied through
        // unchanged and skipped when the PAN is cut out.
        boolean areControlCharsPresent = !Character.isDigit(track2.charAt(0));

        String parsedPan = track2.substring(areControlCharsPresent?1:0, endIndex);
        String maskPan = censorPan(parsedPan, maskChar);

        // Masking after the separator happens only when more than four characters follow it. The
        // four characters after the separator are masked. The rest is masked too; with a start
        // sentinel it stops before the final (end sentinel) character, and '?' is appended instead.
        if ((track2.length() - endIndex) > 5) {
            //divider at endIndex
            String expAndSrvCode = track2.substring(endIndex+1, endIndex+5);
            String rest = track2.substring(endIndex+5, areControlCharsPresent ? track2.length() - 1 : track2.length());

            return (areControlCharsPresent ? track2.substring(0, 1) : "") + maskPan + divider + censor(expAndSrvCode, maskChar) +
            		censor(rest, maskChar) + (areControlCharsPresent ? "?" : "");
        } else {
            // When four characters or fewer follow the separator, the separator and that tail are
            // returned unmasked.
            String equalAndNext = track2.substring(endIndex);
            return (areControlCharsPresent ? track2.substring(0, 1) : "") + maskPan + equalAndNext; 
        }

    }

    /**
     * Zamaskuje krátký TRACK2 - PAN se maskuje jako u censorPan, vše za separátorem se maskuje celé
     *
     * @param track2
     * @return podcenzurovaná hodnota track2
     */
    public static String censorShortTrack2(String track2)
    {
        if(track2 == null){
            return null;
        }
        if(track2.isEmpty()){
            return "";
        }
        boolean areControlCharsPresent = !Character.isDigit(track2.charAt(0));
        String divider = (track2.contains("=")) ? "=" : "D";
        int dividerIndex = track2.indexOf(divider);
        if(dividerIndex < 1) {
            log.info("Wrong TRACK2 format {}", censor(track2));
            return censor(track2);
        }

        String parsedPan = track2.substring(areControlCharsPresent?1:0, dividerIndex);
        String maskPan = censorPan(parsedPan);

        // With a start sentinel, the last character is kept unmasked and everything between it and
        // the separator is masked.
        String parsedExpiration = track2.substring(dividerIndex + 1, areControlCharsPresent ? track2.length()-1 : track2.length());
        String maskExpiration = censor(parsedExpiration);

        return (areControlCharsPresent ? track2.substring(0, 1) : "") + 
                maskPan +
                divider +
                maskExpiration +
                (areControlCharsPresent ? track2.substring(track2.length()-1) : "");
    }

    public static String censorPan(final String pan) {
        return censorPan(pan, '*');
    }

    public static String censorPan(final String pan, final char maskChar) {
        if (pan == null || pan.isEmpty()) {
            return pan;
        }
        // Values shorter than 6 characters are masked entirely.
        if (pan.length() < 6) {
            return StringUtils.leftPad("", pan.length(), maskChar);
        }
        if (pan.length() < 14) {
            return pan.substring(0, 6) + StringUtils.leftPad("", pan.length() - 9, maskChar) + pan.substring(pan.length() - 3, pan.length());
        }
        // From 14 characters, the first 6 and the last 4 stay. A 16-character PAN gives 6 kept, 6
        // masked and 4 kept.
        return pan.substring(0, 6) + StringUtils.leftPad("", pan.length() - 10, maskChar) + pan.substring(pan.length() - 4, pan.length());
    }

    /**
     * Maskuje nazev eshopu, ponecha jen prvni 3 znaky hodnoty.
     */
    public static String censorUpcEcom(String ecom) {
        // Empty input yields null, not an empty string.
        if(ecom == null || ecom.isEmpty()){
            return null;
        }
        // Values of up to 3 characters are not masked. "abcdef" becomes "abc***".
        if (ecom.length() <= 3) {
            return ecom;
        }
        return StringUtils.rightPad(ecom.substring(0, 3), ecom.length(), "*");
    }

    /**
     * Odstrani diakritiku a ponecha jen znaky zakladni latinky.
     * @param s
     * @return
     */
    public static String stripAccents(String s)
    {
         if (s == null) {
            return null;
        }
         // NFD splits accented letters into a base letter plus combining marks, and the marks are
         // then dropped. Letters with a stroke and ligatures do not decompose, so they are mapped
         // by hand before the last filter deletes everything outside Basic Latin.
         return Normalizer.normalize(s, Normalizer.Form.NFD)
                .replaceAll("[\\p{InCombiningDiacriticalMarks}]", "")
                 
                .replace("\u0142", "l")  // small letter l with stroke
                .replace("\u0141", "L")  // capital letter L with stroke
                .replace("\u0152", "OE") // latin capital ligature OE
                .replace("\u0153", "oe") // latin small ligature oe
                .replace("\u0110", "DJ") // latin capital letter D with stroke
                .replace("\u0111", "dj") // latin small letter D with stroke

                .replaceAll("\\P{InBasic_Latin}", "") // all remaining not-basic letters
                ;
    }

    /***
     * Nahradi vsechny ne-ASCII znaky mezerou.
     * @param s
     * @return
     */
    public static String convertNonPrintableToSpace(String s){
        if (s == null) {
            return null;
        }
        // Only characters above 0x7F are replaced, so ASCII control characters remain.
        return s.replaceAll("[^\\x00-\\x7F]", " ");
    }
    
    /**
     * prvnich 8 a poslednich 4 znaku zustane
     * @param aan
     * @return
     */
    public static String maskAan(String aan) {
		if (aan != null) {
			StringBuilder aanBuilder = new StringBuilder(aan);
			StringBuilder mask = new StringBuilder();
			// The first 8 and the last 4 characters stay. A 16-character value gives 8 kept, 4
			// masked and 4 kept.
			int lengthOfMask = (aan.length() - 12);
			// A value of 12 characters or fewer is returned unchanged, with only a warning logged.
			if (lengthOfMask > 0) {
				for (int i = 0; i < lengthOfMask; i++) {
					mask.append("*");
				}

				aanBuilder.replace(8, aan.length() - 4, mask.toString());
			} else {
				log.warn("Mask was not applied, aan length is smaller than required number of shown characters! {}", aan.length());
			}
			return aanBuilder.toString();

		} else {
			return null;
        }
    }

    public static String censorPar(final String par) {
        return censorPar(par, '*');
    }

    /**
     * The first 4 characters stay. Shorter values are returned unmasked.
     */
    public static String censorPar(final String par, final char maskChar) {
        // zustanou jen prvni 4 znaky
        if (par != null && par.length() >= 4) { 
            return par.substring(0, 4) + StringUtils.repeat(maskChar, par.length() - 4);
        }
        return par;
    }

}
