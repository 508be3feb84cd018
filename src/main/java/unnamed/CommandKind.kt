package unnamed

/**
 * The kind of share target a user picked in the chooser, as ShareTargetReceiver logs it.
 */
enum class CommandKind {
    Email, CopyDoc, Messenger, Facebook, Instagram, Twitter, Sms, Wechat, Weibo, Whatsapp, Pinterest, Other
}
