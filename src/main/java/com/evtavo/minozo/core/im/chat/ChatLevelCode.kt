/*
 * Closed set of singleton chat level values, each carrying a distinct Int code 0 through 5; a when
 * over it needs no else.
 */
package com.evtavo.minozo.core.im.chat

sealed class ChatLevelCode(val code: Int) {


    data object haveHistory : ChatLevelCode(0)

    data object noHave : ChatLevelCode(1)

    data object newChat : ChatLevelCode(2)


    /**
     * 未读数据
     */
    data object noReadMessage : ChatLevelCode(3)

    /**
     *没有更多数据
     */
    data object noMoreMessage : ChatLevelCode(4)


    data object timeOutMessage : ChatLevelCode(5)
}
