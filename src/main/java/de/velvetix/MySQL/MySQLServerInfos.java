package de.velvetix.MySQL;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;

public class MySQLServerInfos {
	
	//serverinfos
	public static String table = "Servers";
	public static String ip = Bukkit.getServer().getIp();
	public static String[] array = Bukkit.getServer().getVersion().split("MC: ");
	public static String version = array[1].replace(")", "");
	
	public static void create() {
		try (PreparedStatement ps = MySQL.getConnection().prepareStatement("CREATE TABLE IF NOT EXISTS " + table + " (ServerIP VARCHAR(255), ServerVersion VARCHAR(100))")) {
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			System.out.println(MySQL.prefix + "Tabelle existiert bereits");
		}
	}
	
	public static boolean isIpExists() {
		try (PreparedStatement ps = MySQL.getConnection().prepareStatement("SELECT ServerIP FROM " + table + " WHERE ServerIP = ?")) {
			ps.setString(1, ip);
			ResultSet rs = ps.executeQuery();
			return rs.next();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static void update() {
		if(!isIpExists()) {
			try (PreparedStatement ps = MySQL.getConnection().prepareStatement("INSERT INTO " + table + " (ServerIP,ServerVersion) VALUES (?,?)")) {
				ps.setString(1, ip);
				ps.setString(2, version);
				ps.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

}
