/*
 * Maps named cities and prefecture-level areas to a six-digit numeric code, a Province and a
 * one-character level flag, and answers which entries belong to a given province. Each constant's
 * three values are fixed in its declaration and kept in final fields. Lookup by province is a
 * linear scan over values() that keeps entries in declaration order. The entries are declared in
 * ascending code order, so each result is also sorted by code. The enum holds no mutable state, so
 * its methods can be called in any order and from any thread.
 */
package com.solrinex.payment.bank;

import java.util.ArrayList;
import java.util.List;

public enum CityCode {
	/**
	 * Each entry passes, in this order, its numeric code, its owning Province constant and the
	 * level character; this first entry is the only one whose level is 'b', and every later entry
	 * uses 'a'.
	 */
	北京市(110100, Province.北京市, 'b'),

	天津市(120100, Province.天津市, 'a'),

	石家庄市(130100, Province.河北省, 'a'),

	唐山市(130200, Province.河北省, 'a'),

	秦皇岛市(130300, Province.河北省, 'a'),

	邯郸市(130400, Province.河北省, 'a'),

	邢台市(130500, Province.河北省, 'a'),

	保定市(130600, Province.河北省, 'a'),

	张家口市(130700, Province.河北省, 'a'),

	承德市(130800, Province.河北省, 'a'),

	沧州市(130900, Province.河北省, 'a'),

	廊坊市(131000, Province.河北省, 'a'),

	衡水市(131100, Province.河北省, 'a'),

	太原市(140100, Province.山西省, 'a'),

	大同市(140200, Province.山西省, 'a'),

	阳泉市(140300, Province.山西省, 'a'),

	长治市(140400, Province.山西省, 'a'),

	晋城市(140500, Province.山西省, 'a'),

	朔州市(140600, Province.山西省, 'a'),

	晋中市(140700, Province.山西省, 'a'),

	运城市(140800, Province.山西省, 'a'),

	忻州市(140900, Province.山西省, 'a'),

	临汾市(141000, Province.山西省, 'a'),

	吕梁市(141100, Province.山西省, 'a'),

	呼和浩特市(150100, Province.内蒙古自治区, 'a'),

	包头市(150200, Province.内蒙古自治区, 'a'),

	乌海市(150300, Province.内蒙古自治区, 'a'),

	赤峰市(150400, Province.内蒙古自治区, 'a'),

	通辽市(150500, Province.内蒙古自治区, 'a'),

	鄂尔多斯市(150600, Province.内蒙古自治区, 'a'),

	呼伦贝尔市(150700, Province.内蒙古自治区, 'a'),

	巴彦淖尔市(150800, Province.内蒙古自治区, 'a'),

	乌兰察布市(150900, Province.内蒙古自治区, 'a'),

	兴安盟(152200, Province.内蒙古自治区, 'a'),

	锡林郭勒盟(152500, Province.内蒙古自治区, 'a'),

	阿拉善盟(152900, Province.内蒙古自治区, 'a'),

	沈阳市(210100, Province.辽宁省, 'a'),

	大连市(210200, Province.辽宁省, 'a'),

	鞍山市(210300, Province.辽宁省, 'a'),

	抚顺市(210400, Province.辽宁省, 'a'),

	本溪市(210500, Province.辽宁省, 'a'),

	丹东市(210600, Province.辽宁省, 'a'),

	锦州市(210700, Province.辽宁省, 'a'),

	营口市(210800, Province.辽宁省, 'a'),

	阜新市(210900, Province.辽宁省, 'a'),

	辽阳市(211000, Province.辽宁省, 'a'),

	盘锦市(211100, Province.辽宁省, 'a'),

	铁岭市(211200, Province.辽宁省, 'a'),

	朝阳市(211300, Province.辽宁省, 'a'),

	葫芦岛市(211400, Province.辽宁省, 'a'),
	
	长春市(220100, Province.吉林省, 'a'),

	吉林市(220200, Province.吉林省, 'a'),

	四平市(220300, Province.吉林省, 'a'),

	辽源市(220400, Province.吉林省, 'a'),

	通化市(220500, Province.吉林省, 'a'),

	白山市(220600, Province.吉林省, 'a'),

	松原市(220700, Province.吉林省, 'a'),

	白城市(220800, Province.吉林省, 'a'),

	延边朝鲜族自治州(222400, Province.吉林省, 'a'),

	哈尔滨市(230100, Province.黑龙江省, 'a'),
	
	/**
	 * Unlike its neighbours, this code does not end in 00, yet it still sorts between 230100 and
	 * 230200. findByProvince(Province.黑龙江省) therefore returns it right after 哈尔滨市 and before
	 * 齐齐哈尔市.
	 */
	阿城区(230112, Province.黑龙江省, 'a'),

	齐齐哈尔市(230200, Province.黑龙江省, 'a'),

	鸡西市(230300, Province.黑龙江省, 'a'),

	鹤岗市(230400, Province.黑龙江省, 'a'),

	双鸭山市(230500, Province.黑龙江省, 'a'),

	大庆市(230600, Province.黑龙江省, 'a'),

	伊春市(230700, Province.黑龙江省, 'a'),

	佳木斯市(230800, Province.黑龙江省, 'a'),

	七台河市(230900, Province.黑龙江省, 'a'),

	牡丹江市(231000, Province.黑龙江省, 'a'),

	黑河市(231100, Province.黑龙江省, 'a'),

	绥化市(231200, Province.黑龙江省, 'a'),

	大兴安岭地区(232700, Province.黑龙江省, 'a'),

	上海市(310100, Province.上海市, 'a'),

	南京市(320100, Province.江苏省, 'a'),

	无锡市(320200, Province.江苏省, 'a'),

	徐州市(320300, Province.江苏省, 'a'),

	常州市(320400, Province.江苏省, 'a'),

	苏州市(320500, Province.江苏省, 'a'),

	南通市(320600, Province.江苏省, 'a'),

	连云港市(320700, Province.江苏省, 'a'),

	淮安市(320800, Province.江苏省, 'a'),

	盐城市(320900, Province.江苏省, 'a'),

	扬州市(321000, Province.江苏省, 'a'),

	镇江市(321100, Province.江苏省, 'a'),

	泰州市(321200, Province.江苏省, 'a'),

	宿迁市(321300, Province.江苏省, 'a'),

	杭州市(330100, Province.浙江省, 'a'),

	宁波市(330200, Province.浙江省, 'a'),

	温州市(330300, Province.浙江省, 'a'),

	嘉兴市(330400, Province.浙江省, 'a'),

	湖州市(330500, Province.浙江省, 'a'),

	绍兴市(330600, Province.浙江省, 'a'),

	金华市(330700, Province.浙江省, 'a'),

	衢州市(330800, Province.浙江省, 'a'),

	舟山市(330900, Province.浙江省, 'a'),

	台州市(331000, Province.浙江省, 'a'),

	丽水市(331100, Province.浙江省, 'a'),

	合肥市(340100, Province.安徽省, 'a'),

	芜湖市(340200, Province.安徽省, 'a'),

	蚌埠市(340300, Province.安徽省, 'a'),

	淮南市(340400, Province.安徽省, 'a'),

	马鞍山市(340500, Province.安徽省, 'a'),

	淮北市(340600, Province.安徽省, 'a'),

	铜陵市(340700, Province.安徽省, 'a'),

	安庆市(340800, Province.安徽省, 'a'),

	黄山市(341000, Province.安徽省, 'a'),

	滁州市(341100, Province.安徽省, 'a'),

	阜阳市(341200, Province.安徽省, 'a'),

	宿州市(341300, Province.安徽省, 'a'),

	巢湖市(341400, Province.安徽省, 'a'),

	六安市(341500, Province.安徽省, 'a'),

	亳州市(341600, Province.安徽省, 'a'),

	池州市(341700, Province.安徽省, 'a'),

	宣城市(341800, Province.安徽省, 'a'),

	福州市(350100, Province.福建省, 'a'),

	厦门市(350200, Province.福建省, 'a'),

	莆田市(350300, Province.福建省, 'a'),

	三明市(350400, Province.福建省, 'a'),

	泉州市(350500, Province.福建省, 'a'),

	漳州市(350600, Province.福建省, 'a'),

	南平市(350700, Province.福建省, 'a'),

	龙岩市(350800, Province.福建省, 'a'),

	宁德市(350900, Province.福建省, 'a'),

	南昌市(360100, Province.江西省, 'a'),

	景德镇市(360200, Province.江西省, 'a'),

	萍乡市(360300, Province.江西省, 'a'),

	九江市(360400, Province.江西省, 'a'),

	新余市(360500, Province.江西省, 'a'),

	鹰潭市(360600, Province.江西省, 'a'),

	赣州市(360700, Province.江西省, 'a'),

	吉安市(360800, Province.江西省, 'a'),

	宜春市(360900, Province.江西省, 'a'),

	抚州市(361000, Province.江西省, 'a'),

	上饶市(361100, Province.江西省, 'a'),

	济南市(370100, Province.山东省, 'a'),

	青岛市(370200, Province.山东省, 'a'),

	淄博市(370300, Province.山东省, 'a'),

	枣庄市(370400, Province.山东省, 'a'),

	东营市(370500, Province.山东省, 'a'),

	烟台市(370600, Province.山东省, 'a'),

	潍坊市(370700, Province.山东省, 'a'),

	济宁市(370800, Province.山东省, 'a'),

	泰安市(370900, Province.山东省, 'a'),

	威海市(371000, Province.山东省, 'a'),

	日照市(371100, Province.山东省, 'a'),

	莱芜市(371200, Province.山东省, 'a'),

	临沂市(371300, Province.山东省, 'a'),

	德州市(371400, Province.山东省, 'a'),

	聊城市(371500, Province.山东省, 'a'),

	滨州市(371600, Province.山东省, 'a'),

	菏泽市(371700, Province.山东省, 'a'),

	郑州市(410100, Province.河南省, 'a'),

	开封市(410200, Province.河南省, 'a'),

	洛阳市(410300, Province.河南省, 'a'),

	平顶山市(410400, Province.河南省, 'a'),

	安阳市(410500, Province.河南省, 'a'),

	鹤壁市(410600, Province.河南省, 'a'),

	新乡市(410700, Province.河南省, 'a'),

	焦作市(410800, Province.河南省, 'a'),

	濮阳市(410900, Province.河南省, 'a'),

	许昌市(411000, Province.河南省, 'a'),

	漯河市(411100, Province.河南省, 'a'),

	三门峡市(411200, Province.河南省, 'a'),

	南阳市(411300, Province.河南省, 'a'),

	商丘市(411400, Province.河南省, 'a'),

	信阳市(411500, Province.河南省, 'a'),

	周口市(411600, Province.河南省, 'a'),

	驻马店市(411700, Province.河南省, 'a'),

	武汉市(420100, Province.湖北省, 'a'),

	黄石市(420200, Province.湖北省, 'a'),

	十堰市(420300, Province.湖北省, 'a'),

	宜昌市(420500, Province.湖北省, 'a'),

	襄樊市(420600, Province.湖北省, 'a'),

	鄂州市(420700, Province.湖北省, 'a'),

	荆门市(420800, Province.湖北省, 'a'),

	孝感市(420900, Province.湖北省, 'a'),

	荆州市(421000, Province.湖北省, 'a'),

	黄冈市(421100, Province.湖北省, 'a'),

	咸宁市(421200, Province.湖北省, 'a'),

	随州市(421300, Province.湖北省, 'a'),

	恩施土家族苗族自治州(422800, Province.湖北省, 'a'),

	/**
	 * These four entries use codes in the 4290xx range rather than a multiple of 100. They still
	 * carry Province.湖北省, so a province lookup returns them after 恩施土家族苗族自治州 (422800) and before
	 * any 湖南省 entry.
	 */
	仙桃市(429004, Province.湖北省, 'a'),

	潜江市(429005, Province.湖北省, 'a'),

	天门市(429006, Province.湖北省, 'a'),

	神农架林区(429021, Province.湖北省, 'a'),

	长沙市(430100, Province.湖南省, 'a'),

	株洲市(430200, Province.湖南省, 'a'),

	湘潭市(430300, Province.湖南省, 'a'),

	衡阳市(430400, Province.湖南省, 'a'),

	邵阳市(430500, Province.湖南省, 'a'),

	岳阳市(430600, Province.湖南省, 'a'),

	常德市(430700, Province.湖南省, 'a'),

	张家界市(430800, Province.湖南省, 'a'),

	益阳市(430900, Province.湖南省, 'a'),

	郴州市(431000, Province.湖南省, 'a'),

	永州市(431100, Province.湖南省, 'a'),

	怀化市(431200, Province.湖南省, 'a'),

	娄底市(431300, Province.湖南省, 'a'),

	湘西土家族苗族自治州(433100, Province.湖南省, 'a'),

	广州市(440100, Province.广东省, 'a'),

	韶关市(440200, Province.广东省, 'a'),

	深圳市(440300, Province.广东省, 'a'),

	珠海市(440400, Province.广东省, 'a'),

	汕头市(440500, Province.广东省, 'a'),

	佛山市(440600, Province.广东省, 'a'),

	江门市(440700, Province.广东省, 'a'),

	湛江市(440800, Province.广东省, 'a'),

	茂名市(440900, Province.广东省, 'a'),

	肇庆市(441200, Province.广东省, 'a'),

	惠州市(441300, Province.广东省, 'a'),

	梅州市(441400, Province.广东省, 'a'),

	汕尾市(441500, Province.广东省, 'a'),

	河源市(441600, Province.广东省, 'a'),

	阳江市(441700, Province.广东省, 'a'),

	清远市(441800, Province.广东省, 'a'),

	东莞市(441900, Province.广东省, 'a'),

	中山市(442000, Province.广东省, 'a'),

	潮州市(445100, Province.广东省, 'a'),

	揭阳市(445200, Province.广东省, 'a'),

	云浮市(445300, Province.广东省, 'a'),

	南宁市(450100, Province.广西壮族自治区, 'a'),

	柳州市(450200, Province.广西壮族自治区, 'a'),

	桂林市(450300, Province.广西壮族自治区, 'a'),

	梧州市(450400, Province.广西壮族自治区, 'a'),

	北海市(450500, Province.广西壮族自治区, 'a'),

	防城港市(450600, Province.广西壮族自治区, 'a'),

	钦州市(450700, Province.广西壮族自治区, 'a'),

	贵港市(450800, Province.广西壮族自治区, 'a'),

	玉林市(450900, Province.广西壮族自治区, 'a'),

	百色市(451000, Province.广西壮族自治区, 'a'),

	贺州市(451100, Province.广西壮族自治区, 'a'),

	河池市(451200, Province.广西壮族自治区, 'a'),

	来宾市(451300, Province.广西壮族自治区, 'a'),

	崇左市(451400, Province.广西壮族自治区, 'a'),

	海口市(460100, Province.海南省, 'a'),

	三亚市(460200, Province.海南省, 'a'),

	/**
	 * From here to 中沙群岛的岛礁及其海域, 海南省 entries use 4690xx codes ending in 01 to 33. Together with 海口市
	 * and 三亚市 they make this the longest run for one province in the table.
	 */
	五指山市(469001, Province.海南省, 'a'),

	琼海市(469002, Province.海南省, 'a'),

	儋州市(469003, Province.海南省, 'a'),

	文昌市(469005, Province.海南省, 'a'),

	万宁市(469006, Province.海南省, 'a'),

	东方市(469007, Province.海南省, 'a'),

	定安县(469021, Province.海南省, 'a'),

	屯昌县(469022, Province.海南省, 'a'),

	澄迈县(469023, Province.海南省, 'a'),

	临高县(469024, Province.海南省, 'a'),

	白沙黎族自治县(469025, Province.海南省, 'a'),

	昌江黎族自治县(469026, Province.海南省, 'a'),

	乐东黎族自治县(469027, Province.海南省, 'a'),

	陵水黎族自治县(469028, Province.海南省, 'a'),

	保亭黎族苗族自治县(469029, Province.海南省, 'a'),

	琼中黎族苗族自治县(469030, Province.海南省, 'a'),

	西沙群岛(469031, Province.海南省, 'a'),

	南沙群岛(469032, Province.海南省, 'a'),

	中沙群岛的岛礁及其海域(469033, Province.海南省, 'a'),
	
	重庆市(500100, Province.重庆市, 'a'),

	成都市(510100, Province.四川省, 'a'),

	自贡市(510300, Province.四川省, 'a'),

	攀枝花市(510400, Province.四川省, 'a'),

	泸州市(510500, Province.四川省, 'a'),

	德阳市(510600, Province.四川省, 'a'),

	绵阳市(510700, Province.四川省, 'a'),

	广元市(510800, Province.四川省, 'a'),

	遂宁市(510900, Province.四川省, 'a'),

	内江市(511000, Province.四川省, 'a'),

	乐山市(511100, Province.四川省, 'a'),

	南充市(511300, Province.四川省, 'a'),

	眉山市(511400, Province.四川省, 'a'),

	宜宾市(511500, Province.四川省, 'a'),

	广安市(511600, Province.四川省, 'a'),

	达州市(511700, Province.四川省, 'a'),

	雅安市(511800, Province.四川省, 'a'),

	巴中市(511900, Province.四川省, 'a'),

	资阳市(512000, Province.四川省, 'a'),

	阿坝藏族羌族自治州(513200, Province.四川省, 'a'),

	甘孜藏族自治州(513300, Province.四川省, 'a'),

	凉山彝族自治州(513400, Province.四川省, 'a'),

	贵阳市(520100, Province.贵州省, 'a'),

	六盘水市(520200, Province.贵州省, 'a'),

	遵义市(520300, Province.贵州省, 'a'),

	安顺市(520400, Province.贵州省, 'a'),

	铜仁地区(522200, Province.贵州省, 'a'),

	黔西南布依族苗族自治州(522300, Province.贵州省, 'a'),

	毕节地区(522400, Province.贵州省, 'a'),

	黔东南苗族侗族自治州(522600, Province.贵州省, 'a'),

	黔南布依族苗族自治州(522700, Province.贵州省, 'a'),

	昆明市(530100, Province.云南省, 'a'),

	曲靖市(530300, Province.云南省, 'a'),

	玉溪市(530400, Province.云南省, 'a'),

	保山市(530500, Province.云南省, 'a'),

	昭通市(530600, Province.云南省, 'a'),

	丽江市(530700, Province.云南省, 'a'),

	普洱市(530800, Province.云南省, 'a'),

	临沧市(530900, Province.云南省, 'a'),

	楚雄彝族自治州(532300, Province.云南省, 'a'),

	红河哈尼族彝族自治州(532500, Province.云南省, 'a'),

	文山壮族苗族自治州(532600, Province.云南省, 'a'),

	西双版纳傣族自治州(532800, Province.云南省, 'a'),

	大理白族自治州(532900, Province.云南省, 'a'),

	德宏傣族景颇族自治州(533100, Province.云南省, 'a'),

	怒江傈僳族自治州(533300, Province.云南省, 'a'),

	迪庆藏族自治州(533400, Province.云南省, 'a'),

	拉萨市(540100, Province.西藏自治区, 'a'),

	昌都地区(542100, Province.西藏自治区, 'a'),

	山南地区(542200, Province.西藏自治区, 'a'),

	日喀则地区(542300, Province.西藏自治区, 'a'),

	那曲地区(542400, Province.西藏自治区, 'a'),

	阿里地区(542500, Province.西藏自治区, 'a'),

	林芝地区(542600, Province.西藏自治区, 'a'),

	西安市(610100, Province.陕西省, 'a'),

	铜川市(610200, Province.陕西省, 'a'),

	宝鸡市(610300, Province.陕西省, 'a'),

	咸阳市(610400, Province.陕西省, 'a'),

	渭南市(610500, Province.陕西省, 'a'),

	延安市(610600, Province.陕西省, 'a'),

	汉中市(610700, Province.陕西省, 'a'),

	榆林市(610800, Province.陕西省, 'a'),

	安康市(610900, Province.陕西省, 'a'),

	商洛市(611000, Province.陕西省, 'a'),

	兰州市(620100, Province.甘肃省, 'a'),

	嘉峪关市(620200, Province.甘肃省, 'a'),

	金昌市(620300, Province.甘肃省, 'a'),

	白银市(620400, Province.甘肃省, 'a'),

	天水市(620500, Province.甘肃省, 'a'),

	武威市(620600, Province.甘肃省, 'a'),

	张掖市(620700, Province.甘肃省, 'a'),

	平凉市(620800, Province.甘肃省, 'a'),

	酒泉市(620900, Province.甘肃省, 'a'),

	庆阳市(621000, Province.甘肃省, 'a'),

	定西市(621100, Province.甘肃省, 'a'),

	陇南市(621200, Province.甘肃省, 'a'),

	临夏回族自治州(622900, Province.甘肃省, 'a'),

	甘南藏族自治州(623000, Province.甘肃省, 'a'),

	西宁市(630100, Province.青海省, 'a'),

	海东地区(632100, Province.青海省, 'a'),

	海北藏族自治州(632200, Province.青海省, 'a'),

	黄南藏族自治州(632300, Province.青海省, 'a'),

	海南藏族自治州(632500, Province.青海省, 'a'),

	果洛藏族自治州(632600, Province.青海省, 'a'),

	玉树藏族自治州(632700, Province.青海省, 'a'),

	海西蒙古族藏族自治州(632800, Province.青海省, 'a'),

	银川市(640100, Province.宁夏回族自治区, 'a'),

	石嘴山市(640200, Province.宁夏回族自治区, 'a'),

	吴忠市(640300, Province.宁夏回族自治区, 'a'),

	固原市(640400, Province.宁夏回族自治区, 'a'),

	中卫市(640500, Province.宁夏回族自治区, 'a'),

	乌鲁木齐市(650100, Province.新疆维吾尔自治区, 'a'),

	克拉玛依市(650200, Province.新疆维吾尔自治区, 'a'),

	吐鲁番地区(652100, Province.新疆维吾尔自治区, 'a'),

	哈密地区(652200, Province.新疆维吾尔自治区, 'a'),

	昌吉回族自治州(652300, Province.新疆维吾尔自治区, 'a'),

	博尔塔拉蒙古自治州(652700, Province.新疆维吾尔自治区, 'a'),

	巴音郭楞蒙古自治州(652800, Province.新疆维吾尔自治区, 'a'),

	阿克苏地区(652900, Province.新疆维吾尔自治区, 'a'),

	克孜勒苏柯尔克孜自治州(653000, Province.新疆维吾尔自治区, 'a'),

	喀什地区(653100, Province.新疆维吾尔自治区, 'a'),

	和田地区(653200, Province.新疆维吾尔自治区, 'a'),

	伊犁哈萨克自治州(654000, Province.新疆维吾尔自治区, 'a'),

	塔城地区(654200, Province.新疆维吾尔自治区, 'a'),

	阿勒泰地区(654300, Province.新疆维吾尔自治区, 'a'),

	/**
	 * The last four entries use 6590xx codes under 新疆维吾尔自治区 and follow 阿勒泰地区 (654300), keeping the
	 * ascending code order up to the end of the list.
	 */
	石河子市(659001, Province.新疆维吾尔自治区, 'a'),

	阿拉尔市(659002, Province.新疆维吾尔自治区, 'a'),

	图木舒克市(659003, Province.新疆维吾尔自治区, 'a'),

	五家渠市(659004, Province.新疆维吾尔自治区, 'a'),
	/**
	 * The constant list ends here, so a new entry must be added above this semicolon. Its place in
	 * the list sets where it appears in values() and in findByProvince results, so placing it by
	 * code keeps those results sorted.
	 */
	;

	/**
	 * Six-digit code such as 130600. In this table every entry of a province shares the first two
	 * digits, e.g. 130100 through 131100 all belong to 河北省, but findByProvince matches on the
	 * province field and never on these digits.
	 */
	private final int code;
	/**
	 * Owning province of the entry, set from a Province constant in every declaration above and
	 * compared by findByProvince.
	 */
	private final Province province;
	/**
	 * One-character flag stored with the entry; the table uses only 'a' and 'b'.
	 */
	private final char level;

	/**
	 * Enum constructors can only be run by the constant declarations, once per constant when the
	 * enum class is initialised, so these three values never change afterwards.
	 */
	private CityCode(int code, Province province, char level) {
		this.code = code;
		this.province = province;
		this.level = level;
	}

	/**
	 * Returns every entry whose province equals the argument. For example, Province.北京市 yields a
	 * one-element array holding 北京市, and Province.河北省 yields the eleven entries from 石家庄市 to 衡水市.
	 * A province with no entries, or a null argument, yields a zero-length array rather than null.
	 */
	public static CityCode[] findByProvince(Province province) {
		// Collects matches first because the result size is unknown until the scan ends.
		List<CityCode> list = new ArrayList<CityCode>();
		// values() returns a new copy of the constant array on each call, and the loop visits all
		// entries every time, so the cost grows with the size of the table.
		for (CityCode city : values()) {
			// The call is made on the entry's own province, not on the argument, so a null
			// argument reaches equals as its parameter and just fails to match, following the
			// equals contract for null.
			if (city.province.equals(province)) {
				list.add(city);
			}
		}
		// Passing a zero-length CityCode array lets toArray allocate a correctly typed array of
		// exactly the list's size. Each call returns a new array, so a caller may change it
		// without affecting later lookups.
		return list.toArray(new CityCode[0]);
	}
	
	/**
	 * Plain accessor for the owning province; final has no effect here because enum constants
	 * without bodies cannot override methods.
	 */
	public final Province getProvince(){
		return this.province;
	}
}
