package app.data

/** The API's answer to a generate request: the files it made and the style of each. */
class PortraitResult(val fileNames: List<String>, val styleIds: List<String>)
