package de.velvetix.MySQL;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class MySQL {
	
	public static String prefix = "[MySQL] ";
	public static String host = System.getProperty("mysql.host", "sql7.freemysqlhosting.net");
	public static String port = "3306";
	public static String database = "your_database";
	public static String username = "your_username";
	public static String password = "your_password";
	
	public static Connection con;
	
	public static void connect() {
		if(!isConnected()) {
			try {
				con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database,
						username, password);
				System.out.println(prefix + "Verbunden!");
			}catch(SQLException e) {
				e.printStackTrace();
				System.out.println(prefix + "Fehler bei der Verbindung! Überprüfe die Daten!");
			}
		} else {
			System.out.println(prefix + "Verbidung besteht bereits!");
		}
	}
	
	public static void disconnect() {
		if(isConnected()) {
			try {
				con.close();
				con = null;
				System.out.println(prefix + "Verbindung getrennt!");
			} catch (SQLException e) {
				e.printStackTrace();
				System.out.println(prefix + "Konnte die Verbindung nicht trennen!");
			}
		} else {
			System.out.println(prefix + "Keine Verbindung gefunden!");
		}
	}
	
	public static boolean isConnected() {
		return (con == null ? false : true);
	}
	
	public static Connection getConnection() {
		return con;
	}

}
