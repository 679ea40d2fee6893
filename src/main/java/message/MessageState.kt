/*
 * Pairs a changeable message with a fixed state string.
 */
package message

class MessageState(var message: String, val state: String){
    companion object {}

    constructor(state: String) : this("", state)
}
