/*
 * Holds the IM client's settings as mutable fields that are changed through chainable setters,
 * each returning this same instance, and derives server endpoints from them. getImHttpUrl and
 * getImWsUrl first return an explicit override set by setServer. Otherwise they combine the
 * resetOnStart flag, read from ThinkClient.instanceLazy.config rather than from this object, with
 * the private test flag to pick one of four fixed hosts. The override and the test flag are read
 * at call time, so setServer or setTest must run before the URLs are read.
 */
package com.evtavo.minozo.core.im.chat

import com.evtavo.minozo.core.im.ThinkClient

/**
 * 消息相关配置。
 */
class ImConfig {

    /**
     * Chooses between the two host sets in every URL getter; it starts as true and changes only
     * through setTest.
     */
    private var test: Boolean = true
    var resetOnStart: Boolean = false
        private set
    /**
     * Starts at CODE_3 (3); setConnectType stores any Int without checking it against the
     * companion constants.
     */
    var connectType: Int = CODE_3
        private set
    /**
     * setThemes stores the caller's array itself, so later changes the caller makes to that array
     * are seen here.
     */
    var themes: Array<String> = emptyArray()
        private set
    var showNotice: Boolean = true
        private set
    var autoScroll: Boolean = true
        private set
    /**
     * Null until setServer runs; once non-null it wins over every computed IM URL, but
     * getHttpBaseUrl ignores it.
     */
    private var serverHttpUrl: String? = null
    private var serverWsUrl: String? = null

    /**
     * A single process-wide object with var fields, so these texts are shared by every ImConfig
     * and can be replaced at runtime.
     */
    object MessageTexts {
        var defaultServiceName: String = "Online Service"
        var defaultAvatarUrl: String =
            "https://oss.vendor.example/im/4418addd033a55634a94b434e90118d91c1d8bf1.png"
        var selfWithdrewText: String = "You withdrew a message"
        var peerWithdrewText: String = "The other party withdrew a message"
        var serviceForYouText: String = "service for you"
        var sessionClosedText: String = "session was closed"
        var imageLabel: String = "[image]"
        var videoLabel: String = "[video]"
        var videoCallLabel: String = "[video call]"
        var voiceLabel: String = "[voice]"
        var voiceCallLabel: String = "[voice call]"
        var fileLabel: String = "[file]"
        var customLabel: String = "[custom]"
        var praiseLabel: String = "[praise]"
    }

    /**
     * Depends only on test and ignores both the server override and resetOnStart.
     */
    fun getHttpBaseUrl(): String {
        return if (test) {
            "http://system-us.vendor.example"
        } else {
            "http://system-cn.vendor.example"
        }
    }
    /**
     * Resolution order is override, then reset flag, then test. For example, after setServer("a",
     * "b") this returns "a" whatever test is; with no override, reset off and test false it
     * returns the last, non-test host.
     */
    fun getImHttpUrl(): String {
        serverHttpUrl?.let { return it }
        // Reads the flag from the client's config instance; if that is not this object, this
        // object's own resetOnStart has no effect here.
        if (ThinkClient.instanceLazy.config.resetOnStart) {
            return if (test) "https://im-test-us.vendor.example/"
            else "https://im-test-cn.vendor.example/"
        }
        return if (test) "https://im-us.vendor.example/" else "https://im-cn.vendor.example/"
    }

    fun getImWsUrl(): String {
        serverWsUrl?.let { return it }
        // Uses the same order as getImHttpUrl, so the HTTP and WebSocket URLs come from the same
        // branch unless only one override was set some other way.
        if (ThinkClient.instanceLazy.config.resetOnStart) {
            return if (test) "ws://im-test-us.vendor.example/ws"
            else "wss://im-test-cn.vendor.example/wss"
        }
        return if (test) "wss://im-us.vendor.example/wss" else "wss://im-cn.vendor.example/wss"
    }

    /**
     * Points the client at another IM server (HTTP base URL and WebSocket URL), e.g. the stand-in.
     */
    fun setServer(httpUrl: String, wsUrl: String): ImConfig {
        // The two parameters are non-null and are always set together, so once called, both
        // overrides stay in effect for this instance.
        this.serverHttpUrl = httpUrl
        this.serverWsUrl = wsUrl
        return this
    }

    fun setConnectType(connectType: Int): ImConfig {
        this.connectType = connectType
        return this
    }

    fun setResetOnStart(reset: Boolean): ImConfig {
        this.resetOnStart = reset
        return this
    }

    fun setShowNotice(show: Boolean): ImConfig {
        this.showNotice = show
        return this
    }

    /**
     * Calling setTest() with no argument turns test mode on.
     */
    fun setTest(test: Boolean = true): ImConfig {
        this.test = test
        return this
    }

    fun setAutoScroll(scroll: Boolean): ImConfig {
        this.autoScroll = scroll
        return this
    }

    fun setThemes(themes: Array<String>): ImConfig {
        this.themes = themes
        return this
    }

    /**
     * Plain integer codes 1 through 9 and 16; CODE_3 is the default connectType.
     */
    companion object {
        const val CODE_1: Int = 1
        const val CODE_2: Int = 2
        const val CODE_3: Int = 3
        const val CODE_4: Int = 4
        const val CODE_5: Int = 5
        const val CODE_6: Int = 6
        const val CODE_7: Int = 7
        const val CODE_8: Int = 8
        const val CODE_9: Int = 9
        const val CODE_16: Int = 16

        /**
         * The getCodeN functions only return their matching constant, for callers that prefer a
         * function call to a const.
         */
        fun getCode1(): Int {
            return CODE_1
        }

        fun getCode2(): Int {
            return CODE_2
        }

        fun getCode3(): Int {
            return CODE_3
        }

        fun getCode4(): Int {
            return CODE_4
        }

        fun getCode5(): Int {
            return CODE_5
        }

        fun getCode6(): Int {
            return CODE_6
        }

        fun getCode7(): Int {
            return CODE_7
        }

        fun getCode8(): Int {
            return CODE_8
        }

        fun getCode9(): Int {
            return CODE_9
        }

        fun getCode16(): Int {
            return CODE_16
        }
    }
}
