package com.belrelix.dollarfix.df51.home.scene

/**
 * Layout lookup that always returns the same layout, whatever the item and position.
 */
internal class CenterAdapterLayoutType2 : (Any, Int) -> Int {
    private val layout: Int

    constructor(layout: Int) {
        this.layout = layout
    }

    /**
     * Ignores both arguments, so every item in the adapter gets the layout passed to the
     * constructor.
     */
    override fun invoke(data: Any, position: Int): Int {
        return layout
    }

}
