package com.zalrerex.utils;

/**
 * 将 <img .../> 标签替换为 [图片文件名]
 */
public class ImageTagStripper {
    private static final String IMG_TAG_START = "<img";
    private static final String IMG_TAG_END = "/>";
    private static final int IMG_TAG_END_LENGTH = 2;

    /**
     * Each pass replaces the first "<img" up to the next "/>" with the text between the last '/'
     * and the last '"' inside it, wrapped in brackets.
     */
    public static String stripImgTags(String source) {
        // The loop runs until no "<img" remains or one has no closing "/>", so each pass must
        // remove the tag it found.
        while (source.contains(IMG_TAG_START)) {
            int startTagStart = source.indexOf(IMG_TAG_START);
            // Both indexes come from the first "/>" after the tag start.
            int endTagStart = source.indexOf(IMG_TAG_END, startTagStart);
            if (endTagStart < 0) {
                break;
            }
            int startTagEnd = endTagStart + IMG_TAG_END_LENGTH;
            String left = source.substring(startTagStart, endTagStart);
            String head = source.substring(0, startTagStart);
            String imgSrc = left.substring(left.lastIndexOf("/") + 1, left.lastIndexOf('"'));
            String replacement = "["+imgSrc+"]";
            source = head + replacement + source.substring(startTagEnd, source.length());
        }
        return source;
    }
}
