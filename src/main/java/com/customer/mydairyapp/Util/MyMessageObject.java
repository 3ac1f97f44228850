/*
 * Holds one pending dialog title, message and message type in static fields that the whole app
 * shares.
 */
package com.customer.mydairyapp.Util;

public class MyMessageObject {

    /**
     * Reading the title clears it to an empty string, so each value is handed out only once;
     * getMyMessage works the same way.
     */
    public static String getMyTitle() {
        String result = MyTitle;
        MyTitle = "";
        return result;
    }

    public static void setMyTitle(String myTitle) {
        MyTitle = myTitle;
    }

    private static String MyTitle = "";

    public static String getMyMessage() {
        String result = MyMessage;
        MyMessage = "";
        return result;
    }

    public static void setMyMessage(String myMessage) {
        MyMessage = myMessage;
    }

    private static String MyMessage = "";

    /**
     * Unlike the title and message, the type is not cleared on read and stays YesNo until it is
     * set.
     */
    public static Enums.MyMesageType getMessageType() {
        return MessageType;
    }

    public static void setMessageType(Enums.MyMesageType messageType) {
        MessageType = messageType;
    }

    private static Enums.MyMesageType MessageType = Enums.MyMesageType.YesNo;


}
