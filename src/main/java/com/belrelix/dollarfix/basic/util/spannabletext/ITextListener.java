package com.belrelix.dollarfix.basic.util.spannabletext;

/** Told which clickable part of a SpannableText was tapped, by the id given with that part. */
public interface ITextListener {
    void onClickText(String id);
}
