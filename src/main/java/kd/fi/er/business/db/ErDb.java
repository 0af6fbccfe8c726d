/*
 * The services' data store, in place of the platform's database: an in-memory H2 database made
 * from er.sql when the class loads. All their SQL runs through the two helpers, with parameters.
 */
package kd.fi.er.business.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class ErDb {

    private static final String URL = "jdbc:h2:mem:er;DB_CLOSE_DELAY=-1";

    static {
        update("RUNSCRIPT FROM 'classpath:er.sql'");
    }

    public interface RowMapper<T> {
        T map(ResultSet rs) throws SQLException;
    }

    /** 查询，每行经 mapper 转换 */
    public static <T> List<T> query(String sql, RowMapper<T> mapper, Object... params) {
        try (Connection conn = DriverManager.getConnection(URL);
                ResultSet rs = prepare(conn, sql, params).executeQuery()) {
            List<T> rows = new ArrayList<>();
            while (rs.next()) {
                rows.add(mapper.map(rs));
            }
            return rows;
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 更新，返回影响行数 */
    public static int update(String sql, Object... params) {
        try (Connection conn = DriverManager.getConnection(URL)) {
            return prepare(conn, sql, params).executeUpdate();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static PreparedStatement prepare(Connection conn, String sql, Object... params) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }
}
