create table record (question_id integer primary key, is_right text);
create table favorite (question_id integer primary key);
