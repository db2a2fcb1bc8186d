create table module (id integer primary key, name text, type integer, iphone_icon text,
  iphone_classname text, param1 text, param2 text);
insert into module (name, type, iphone_icon, iphone_classname, param1, param2) values
  ('技术实务', 1, 'icon_shiwu', 'com.beltetix.app.exercise.activity.testdetail.TestTopicActivity', '1', '1'),
  ('综合能力', 1, 'icon_nengli', 'com.beltetix.app.exercise.activity.testdetail.TestTopicActivity', '2', '1'),
  ('案例分析', 1, 'icon_anli', 'com.beltetix.app.exercise.activity.testdetail.TestTopicActivity', '3', '0');
create table question (id integer primary key, chapter text, title text);
insert into question (chapter, title) values
  ('1', '燃烧的必要条件'), ('1', '火灾的分类'), ('1', '建筑的耐火等级'), ('1', '防火分区'), ('1', '安全疏散'),
  ('2', '消防给水系统'), ('2', '自动喷水灭火系统'), ('2', '火灾自动报警系统'), ('2', '防烟排烟系统'),
  ('3', '高层建筑案例'), ('3', '商场案例'), ('3', '仓库案例'), ('3', '地下车库案例');
create table product (versioncode text, versionname text, update_remark text, update_address text);
insert into product values ('1', '1.0', '首个版本\n题库按章节练习', 'http://localhost/qs/qb/xfgcs.apk');
