-- The tables and sample data of the expense services.
CREATE TABLE er_dept(id BIGINT PRIMARY KEY, number VARCHAR);
CREATE TABLE er_user(id BIGINT PRIMARY KEY, dept_id BIGINT, grade VARCHAR);
CREATE TABLE er_expense_item(id BIGINT PRIMARY KEY, number VARCHAR, name VARCHAR);
-- owner_type 'EMP': owner_id is a user's id; 'DEPT': a department's
CREATE TABLE er_quota(owner_type VARCHAR, owner_id BIGINT, item_id BIGINT, amount DECIMAL(18, 2),
    used_amount DECIMAL(18, 2) DEFAULT 0, PRIMARY KEY(owner_type, owner_id, item_id));
-- a user's quotas: their own ('EMP') and their department's ('DEPT'), with the balance
CREATE VIEW er_user_quota AS SELECT u.id user_id, q.owner_type, q.item_id, i.number item_number, i.name item_name,
    q.amount, q.used_amount, q.amount - q.used_amount balance FROM er_quota q JOIN er_expense_item i ON i.id = q.item_id
    JOIN er_user u ON q.owner_id = CASE q.owner_type WHEN 'EMP' THEN u.id ELSE u.dept_id END;
CREATE TABLE er_fee_standard(grade VARCHAR, item_id BIGINT, amount DECIMAL(18, 2), PRIMARY KEY(grade, item_id));
CREATE TABLE er_trip_standard(city VARCHAR, global BOOLEAN, grade VARCHAR, hotel_amount DECIMAL(18, 2),
    allowance DECIMAL(18, 2), currency VARCHAR, PRIMARY KEY(city, grade));

INSERT INTO er_dept VALUES (1, 'D001'), (2, 'D002');
INSERT INTO er_user VALUES (1, 1, 'P1'), (2, 2, 'P2');
INSERT INTO er_expense_item VALUES (1, 'FY001', '差旅费'), (2, 'FY002', '业务招待费'), (3, 'FY003', '通讯费');
INSERT INTO er_quota VALUES ('EMP', 1, 1, 5000, 1200), ('EMP', 1, 3, 300, 50), ('DEPT', 1, 1, 50000, 8000),
    ('DEPT', 1, 3, 2000, 600), ('EMP', 2, 2, 8000, 2500), ('DEPT', 2, 2, 30000, 12000), ('DEPT', 2, 3, 1500, 300);
INSERT INTO er_fee_standard VALUES ('P1', 1, 500), ('P1', 2, 300), ('P1', 3, 100), ('P2', 1, 800), ('P2', 2, 600),
    ('P2', 3, 200);
INSERT INTO er_trip_standard VALUES ('北京', FALSE, 'P1', 500, 100, 'CNY'), ('北京', FALSE, 'P2', 800, 150, 'CNY'),
    ('纽约', TRUE, 'P1', 200, 50, 'USD'), ('纽约', TRUE, 'P2', 300, 80, 'USD');
