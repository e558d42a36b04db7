package com.evtavo.baisc.http.converter

/** The app's converter: the `{code, msg, data}` envelope, with the success codes of [type]'s server. */
class SerializationConverter1(val type: ConverterEnum = ConverterEnum.THINK) : SerializationConverter() {
    override fun isSuccess(code: String): Boolean = code in type.successCodes
}
