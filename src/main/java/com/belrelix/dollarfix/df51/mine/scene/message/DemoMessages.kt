package com.belrelix.dollarfix.df51.mine.scene.message

/** The demo page's requests and answers (DemoScene, DemoMessenger). */
class DemoRequest1Message(val value: String)

class DemoRequest2Message(val value: String)

class DemoResponse1Message(val value: String)

class DemoItemList(val list: List<String>)
