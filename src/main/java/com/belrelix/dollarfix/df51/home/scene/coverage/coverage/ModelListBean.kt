package com.belrelix.dollarfix.df51.home.scene.coverage.coverage

/** The makes of the coverage list. */
class ModelListBean {
    var result: MutableList<ResultBean> = mutableListOf()

    /** A make; inputIndex holds where the current search matched its name. */
    class ResultBean(var nameEn: String = "", var inputIndex: String = "")
}

/** A vehicle of the coverage list; inputIndex as in ModelListBean.ResultBean. */
class VehicleCoverageBean(var name: String = "", var inputIndex: String = "")
