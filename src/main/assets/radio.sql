CREATE TABLE tbl_setting (version INTEGER, json TEXT, exec_time INTEGER, terms INTEGER, sdcardpath TEXT, service_start INTEGER, notifcation INTEGER, delete3days INTEGER, savetosdcard INTEGER, sound_format TEXT, audio_source INTEGER, audio_speed INTEGER);
INSERT INTO tbl_setting VALUES (19, '', 0, 0, '', 2, 2, 0, 2, '3gp', 0, 0);
CREATE TABLE Employees (Name TEXT, Email TEXT);
CREATE TABLE Z_SETTING (Z_PK INTEGER PRIMARY KEY, version INTEGER, json TEXT, exec_time INTEGER, terms INTEGER, sdcardpath TEXT, service_start INTEGER, notifcation INTEGER, delete3days INTEGER, savetosdcard INTEGER, sound_format TEXT, audio_source INTEGER, audio_speed INTEGER);
INSERT INTO Z_SETTING (Z_PK) VALUES (1);
