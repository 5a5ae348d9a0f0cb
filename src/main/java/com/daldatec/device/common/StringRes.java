/*
 * Holds key strings, grouped by topic: device info, network and wifi setup, OTA update, playback
 * and playlists, favorites, client server details, current wifi, and client app OTA. Every field
 * is public static but not final, so any code can reassign a key at runtime and every later reader
 * sees the new value. Because they are not compile-time constants, they cannot serve as switch
 * case labels. Several names share the same value, so those names refer to one and the same key.
 */
package com.daldatec.device.common;

public class StringRes {
	public static String JSON_ACTION="action";
	/**
	 * Value "returncode" differs from JSON_Retcode's "retcode", so the two name separate keys.
	 */
	public static String JSON_Retruncode="returncode";
	public static String JSON_Retcode="retcode";
	public static String JSON_DeviceInfo="deviceinfo";
	public static String JSON_DockMateName="devicename";
	/**
	 * Same value as JSON_AirplaypasswordFlag, "usedairplaypwd", so both names refer to one key and
	 * a single object can hold only one value for it.
	 */
	public static String JSON_DockMatePasswordFlag="usedairplaypwd";
	public static String JSON_DockMatePassword="devicepwd";
	public static String JSON_AirplaypasswordFlag="usedairplaypwd";
	public static String JSON_Airplaypassword="airplaypwd";
	public static String JSON_Sofewarever="softwarever";
	public static String JSON_Hardwarever="hardwarever";
	public static String JSON_Macaddress="macaddress";
	public static String JSON_Serialnumber="serialnumber";
	public static String JSON_Modelname="modelname";
	public static String JSON_configured="configured";
	public static String JSON_NetwordInfo="networkinfo";
	public static String JSON_Wifimode="wifimode";
	public static String JSON_Ipaddressinfo="ipaddressinfo";
	/**
	 * Same "type" value as JSON_TYPE further down.
	 */
	public static String JSON_Type="type";
	public static String JSON_Ipaddress="ipaddress";
	public static String JSON_Gateway="gateway";
	public static String JSON_Subnetmask="subnetmask";
	public static String JSON_Primarydns="primarydns";
	public static String JSON_Seconddns="seconddns";
	public static String JSON_Clientinfo="clientinfo";
	public static String JSON_Wifissid="wifissid";
	public static String JSON_Encrypt_type="encrypt_type";
	public static String JSON_Wifipwd="wifipwd";
	public static String JSON_Apinfo="apinfo";
	public static String JSON_Singal_Level="signal_level";
	public static String JSON_SSID="ssid";
	public static String JSON_OtaAddress="otaaddress";
	public static String JSON_Status="status";
	public static String JSON_DownFilename="downfilename";
	public static String JSON_DownProgress="downprogress";
	public static String JSON_ErrInfo="errinfo";
	/**
	 * Same "retcode" value as JSON_Retcode, so either name reads the same key.
	 */
	public static String JSON_OTAADDRESSCONFIG_RetCode ="retcode";
	public static String JSON_OTAADDRESSCONFIG_DestVersion ="destversion";
	public static String JSON_OTAADDRESSCONFIG_HwVersion = "hwversion";
	public static String JSON_OTAADDRESSCONFIG_DownLoadUrl = "downloadurl";
	public static String JSON_OTAADDRESSCONFIG_FileSize= "filesize";
	public static String JSON_OTAADDRESSCONFIG_ReleaseNotes = "releasenotes";
	
	/**
	 * Playback keys start here; playstatus, playrequest and playerstatus are three distinct keys
	 * despite their similar names.
	 */
	public static String JSON_PLAY_MediaType = "mediatype";
	public static String JSON_PLAY_TYPE ="playtype";
	public static String JSON_PLAY_MODE = "playmode";
	
	
	public static String JSON_PLAY_PlayStatus = "playstatus";
	public static String JSON_PLAY_PlayRequest="playrequest";
	
	public static String JSON_COMMAND="command";
	public static String JSON_Listname="listname";
	
	public static String JSON_Listtype="listtype";
	public static String JSON_FAV_Request="favoritequest";
	
	public static String JSON_PLAY_MusicList="musiclist";
	
	public static String JSON_PLAY_RadioList = "radiolist";
	public static String JSON_PLAY_RadioName="radioname";
	public static String JSON_PLAY_RadioUrl="radiourl";
	public static String JSON_PLAY_Name="name";
	public static String JSON_PLAY_Url="url";
	
	public static String JSON_PLAY_RadioType="radiotype";
	public static String JSON_PLAY_Channelid="channelid";
	
	public static String JSON_PLAY_CurrVol="currvol";
	public static String JSON_PLAY_TimeLen="timelen";
	public static String JSON_PLAY_CurrTime="currtime";
	public static String JSON_PLAY_DestVol="destvol";
	/**
	 * Same "destpos" value as MUSIC_DESTPOS.
	 */
	public static String JSON_PLAY_DestPos="destpos";
	public static String JSON_PLAY_Radio = "radio";
	
	
	/**
	 * These values are camelCase, and keys compare case-sensitively, so "musicName" here and
	 * "musicname" of JSON_SONG_NAME are different keys.
	 */
	public static String JSON_FAV_MUSIC_NAME="musicName";
	public static String JSON_FAV_ARTIST_NAME="artistName";
	public static String JSON_FAV_ALBUM_NAME="albumName";
	public static String JSON_FAV_MUSIC_URL="musicUrl";
	public static String JSON_FAV_MUSIC="favorite";
	public static String JSON_FAVMUSIC_LIST_NUM="number";
	public static String JSON_FAV_MUSIC_LISTRENAME="listrename";
	public static String JSON_SONG_NAME="musicname";
	public static String JSON_SONG_URL="musicurl";
	public static String JSON_SONG_TYPE="musictype";
	public static String JSON_SONG="song";
	public static String JSON_SONG_Count="songcount";
	public static String JSON_PLAY_PlayerStatus="playerstatus";
	public static String JSON_ITEM_LIST="itemlist";
	public static String JSON_TYPE="type";
	
	public static String MUSIC_SONGID = "songid";
	public static String MUSIC_ARTISTID = "artistid";
	public static String MUSIC_DESTPOS="destpos";
	
	public static String JSON_PLAY_Mute="mute";
	
    /**
     * Client keys use camelCase values prefixed with "client", unlike the lower-case device keys
     * above.
     */
    public static String JSON_MAC = "clientMacAddress";
    public static String JSON_IP="clientServerAddress";
    public static String JSON_PORT="clientServerPort";
    public static String JSON_SERVERINFO="clientServerInfo";
    public static String JSON_EXIT="clientExit";
    
    public static String JSON_CURRENT_WIFI_WIFIINFO="wifiinfo";
    public static String JSON_CURRENT_WIFI_RSSI="rssi";
    public static String JSON_CURRENT_WIFI_RATE="rate";
    
    /*==========客户端参数json串（OTA用的）===========*/
    public static String JSON_CLIENT_OTA_APPNAME="appname";
    /**
     * Mixed-case values such as "downloadUrl" and "release_notes" do not match the lower-case
     * "downloadurl" and "releasenotes" of the OTAADDRESSCONFIG keys, so the two sets are not
     * interchangeable.
     */
    public static String JSON_CLIENT_OTA_APKNAME="apkname";
    public static String JSON_CLIENT_OTA_VERNAME="verName";
    public static String JSON_CLIENT_OTA_VERCODE="verCode";
    public static String JSON_CLIENT_OTA_DOWNLOADURL="downloadUrl";
    public static String JSON_CLIENT_OTA_RELEASENOTES="release_notes";
    
}
