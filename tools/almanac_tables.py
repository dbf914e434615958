#!/usr/bin/env python3
"""Writes the almanac data files in src/main/assets from the traditional rules (README, "Almanac data").
Traditional-Chinese columns are converted from the simplified ones with OpenCC (`opencc -c s2t.json`)."""
import json, os, subprocess

A = os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'assets')
GAN = '甲乙丙丁戊己庚辛壬癸'
ZHI = '子丑寅卯辰巳午未申酉戌亥'
GAN_EN = 'Jia Yi Bing Ding Wu Ji Geng Xin Ren Gui'.split()
ZHI_EN = 'Zi Chou Yin Mao Chen Si Wu Wei Shen You Xu Hai'.split()


def t(s):
    return subprocess.run(['opencc', '-c', 's2t.json'], input=s, capture_output=True, text=True, check=True).stdout


def props(path, key, value):
    text = json.dumps(value, ensure_ascii=False, separators=(',', ':'))
    os.makedirs(os.path.dirname(os.path.join(A, path)), exist_ok=True)
    with open(os.path.join(A, path), 'w', encoding='utf-8') as f:
        f.write(key + '=' + text.replace('\\', '\\\\') + '\n')


def table(name, rows):
    """rows: (zh name, en name[, zh description, en description]); zhtw converted."""
    zh = '\n'.join(r[0] + '\t' + (r[2] if len(r) > 2 else r[0]) for r in rows)
    tw = t(zh).split('\n')
    out = []
    for r, line in zip(rows, tw):
        n_tw, d_tw = line.split('\t')
        out.append({'name_zh': r[0], 'name_zhtw': n_tw, 'name_en': r[1],
                    'description_zh': r[2] if len(r) > 2 else r[0], 'description_zhtw': d_tw,
                    'description_en': r[3] if len(r) > 3 else r[1]})
    folder = {'compass_direction': 'compassdirection', 'fiveelements_phrase': 'fiveelements', 'gan': 'ganzhi',
              'ganzhi': 'ganzhi', 'zhi': 'ganzhi', 'jxdata': 'jx', 'pengzu_gan': 'pengzu', 'pengzu_zhi': 'pengzu',
              'yjdata': 'yiji'}.get(name, name)
    props('localisations/%s/%s_localisation.txt' % (folder, name), name + '_localisation', out)


# --- Yi/Ji activities: ids per category as YiJiCategoryLoader lists them; within a category the ids, ascending, go
# --- to the activities in the order below.
CATEGORY_IDS = [
    [78, 80, 84, 83, 45, 77, 107, 95, 2, 66, 17, 4, 23, 38, 105, 7, 47, 46, 101, 39, 28, 14, 51, 88, 108, 31, 87, 90, 102, 69, 85, 86, 24],
    [35, 15, 57, 29, 92, 59, 56, 30, 53, 36, 11], [9, 71, 58], [21, 100, 41, 96, 97],
    [74, 60, 25, 109, 75, 54, 40, 27, 72, 65, 49, 37, 73, 68, 13, 43, 18, 33, 55, 103, 76, 22, 64, 16, 91, 112, 19, 48, 70, 42, 34, 5],
    [98, 8, 93, 6, 79, 82], [81, 44, 67], [99, 62, 104, 12],
    [10, 106, 94, 61, 63, 1, 50, 52, 26, 110, 20, 3, 32], [111, 89]]
ACTIVITIES = [
    ('嫁娶 Marriage 纳采 Betrothal_gifts 订盟 Engagement 纳婿 Taking_a_son-in-law 会亲友 Visiting_relatives_and_friends '
     '归宁 Visiting_parents 宴会 Banquet 安床 Setting_up_a_bed 入宅 Moving_into_a_new_home 移徙 Moving_house '
     '分居 Setting_up_a_separate_household 进人口 Taking_in_family_members 冠笄 Coming-of-age_ceremony 裁衣 Tailoring '
     '合帐 Hanging_bed_curtains 剃头 Shaving_the_head 整手足甲 Trimming_nails 理发 Haircut 扫舍 House_cleaning '
     '出火 Moving_the_ancestral_altar 入殓 Encoffining 移柩 Moving_a_coffin 成服 Wearing_mourning_dress '
     '除服 Ending_mourning 安葬 Burial 行丧 Funeral_procession 启攒 Exhumation 合寿木 Making_a_coffin '
     '收养 Adoption 雇佣 Hiring_helpers 问名 Asking_the_bride\'s_name 结婚姻 Arranging_a_marriage 断蚁 Exterminating_ants'),
    ('祭祀 Worship 祈福 Praying_for_blessings 求嗣 Praying_for_children 开光 Consecrating_a_statue 斋醮 Taoist_rites '
     '塑绘 Sculpting_and_painting_deities 解除 Exorcism 安香 Setting_up_incense 谢土 Thanking_the_earth_god '
     '祀灶 Offering_to_the_kitchen_god 酬神 Thanksgiving_to_the_gods'),
    ('入学 Starting_school 习艺 Learning_a_craft 赴举 Sitting_an_examination'),
    ('求医 Seeing_a_doctor 治病 Medical_treatment 针灸 Acupuncture 服药 Taking_medicine 沐浴 Bathing'),
    ('修造 Building_work 动土 Breaking_ground 起基 Laying_foundations 定磉 Setting_pillar_bases 上梁 Raising_the_ridgepole '
     '竖柱 Erecting_pillars 安门 Installing_doors 盖屋 Roofing 拆卸 Demolition 破屋 Tearing_down_a_house '
     '坏垣 Tearing_down_walls 修饰垣墙 Repairing_walls 补垣 Patching_walls 塞穴 Blocking_holes 平治道涂 Paving_roads '
     '筑堤防 Building_dykes 掘井 Digging_a_well 开池 Digging_a_pond 开渠 Digging_a_channel 作灶 Building_a_stove '
     '作厕 Building_a_toilet 造仓 Building_a_granary 造车器 Making_carts 造船 Building_boats 造桥 Building_bridges '
     '安碓硙 Installing_millstones 安机械 Installing_machinery 破土 Breaking_ground_for_a_grave 立碑 Erecting_a_tombstone '
     '修坟 Repairing_a_grave 开生坟 Preparing_a_grave 放水 Draining_water'),
    ('开市 Opening_a_business 立券 Signing_contracts 交易 Trading 纳财 Receiving_money 开仓 Opening_a_granary '
     '出货财 Shipping_goods'),
    ('词讼 Lawsuits 赴任 Taking_up_office 上表章 Submitting_petitions'),
    ('出行 Travel 远回 Returning_from_afar 乘船 Boarding_a_boat 入山 Entering_the_mountains'),
    ('栽种 Planting 纳畜 Buying_livestock 牧养 Animal_husbandry 伐木 Felling_trees 捕捉 Catching_animals 畋猎 Hunting '
     '取鱼 Fishing 结网 Weaving_nets 造畜稠 Building_animal_pens 经络 Spinning_and_weaving 酝酿 Brewing '
     '割蜜 Harvesting_honey 教牛马 Training_cattle_and_horses'),
    ('诸事不宜 Nothing_is_suitable 余事勿取 Nothing_else'),
]
yj = [None] * 112
for ids, words in zip(CATEGORY_IDS, ACTIVITIES):
    pairs = words.split()
    acts = [(pairs[i], pairs[i + 1].replace('_', ' ')) for i in range(0, len(pairs), 2)]
    assert len(acts) == len(ids), (len(acts), len(ids))
    for i, a in zip(sorted(ids), acts):
        yj[i - 1] = a
YJ_ID = {a[0]: i + 1 for i, a in enumerate(yj)}
table('yjdata', yj)

# --- Term-day Yi/Ji: the twelve day officers (建除十二神): officer = (day branch - solar-month branch) mod 12,
# --- each with the activities the almanacs list as suitable / unsuitable for it.
OFFICERS = [
    ('建', 'Establish', '出行 赴任 上表章 祈福 祭祀', '动土 开仓 嫁娶 纳采 安葬 破土'),
    ('除', 'Remove', '解除 沐浴 扫舍 求医 治病 整手足甲 祭祀', '出行 嫁娶 赴任 移徙'),
    ('满', 'Full', '祭祀 祈福 开市 交易 纳财 裁衣', '栽种 安葬 赴任 词讼 服药'),
    ('平', 'Balance', '修饰垣墙 平治道涂 塞穴 补垣', '栽种 开渠 嫁娶 出行'),
    ('定', 'Stable', '嫁娶 纳采 订盟 冠笄 进人口 纳畜 立券 交易', '词讼 出行 栽种'),
    ('执', 'Initiate', '捕捉 畋猎 立券 祭祀', '开市 出行 移徙 开仓 出货财'),
    ('破', 'Destruction', '求医 治病 破屋 坏垣', '嫁娶 开市 出行 移徙 入宅 安葬 动土 修造'),
    ('危', 'Danger', '祭祀 祈福 安床', '出行 乘船 入山'),
    ('成', 'Success', '嫁娶 入学 开市 入宅 移徙 修造 上梁 出行 交易', '词讼'),
    ('收', 'Receive', '纳财 捕捉 栽种 取鱼 纳畜', '出行 安葬 放水'),
    ('开', 'Open', '开市 入学 嫁娶 出行 修造 开光', '安葬 破土'),
    ('闭', 'Close', '筑堤防 塞穴 补垣', '开市 出行 求医 治病 开渠 放水'),
]
term = {}
for m in range(12):
    for gz in range(60):
        o = OFFICERS[(gz % 12 - m) % 12]
        term['%d-%d' % (m, gz)] = {'y': [YJ_ID[w] for w in o[2].split()], 'j': [YJ_ID[w] for w in o[3].split()]}
props('termday_yiji.txt', 'termday_yiji', term)
table('twelvegods', [(o[0] + '日', o[1] + ' day') for o in OFFICERS])

# --- Month-day gods (神煞), by solar-month branch m and day stem-branch, ids 1-based as the day page reads them
# --- from the jxdata table: 1 天德, 2 月德, 3 月德合, 4 天恩, 5 月恩, 6 天赦, 7 驿马, 8 母仓 (吉神宜趋);
# --- 9 月破, 10 月煞, 11 月害, 12 月厌, 13 四废 (凶神宜忌).
GODS = [('天德', 'Heavenly Virtue'), ('月德', 'Monthly Virtue'), ('月德合', 'Monthly Virtue Union'),
        ('天恩', 'Heavenly Grace'), ('月恩', 'Monthly Grace'), ('天赦', 'Heavenly Pardon'), ('驿马', 'Post Horse'),
        ('母仓', 'Mother Granary'), ('月破', 'Month Breaker'), ('月煞', 'Monthly Evil'), ('月害', 'Monthly Harm'),
        ('月厌', 'Monthly Loathing'), ('四废', 'Four Wastes')]
table('god', GODS)
TIAN_DE = '巳庚丁申壬辛亥甲癸寅丙乙'     # by month branch 子..亥 (寅月丁, 卯月申 ...)
YUE_DE = '壬庚丙甲壬庚丙甲壬庚丙甲'       # 申子辰壬, 寅午戌丙, 亥卯未甲, 巳酉丑庚
YUE_DE_HE = '丁乙辛己丁乙辛己丁乙辛己'
YUE_EN = '甲辛丙丁庚己戊辛壬癸庚乙'
TIAN_EN = [0, 1, 2, 3, 4, 15, 16, 17, 18, 19, 45, 46, 47, 48, 49]     # 甲子-戊辰, 己卯-癸未, 己酉-癸丑
SEASON = [3, 3, 0, 0, 0, 1, 1, 1, 2, 2, 2, 3]                         # spring 0 ... winter 3
TIAN_SHE = [14, 30, 44, 0]                                            # 戊寅, 甲午, 戊申, 甲子
MU_CANG = [(11, 0), (2, 3), (4, 10, 1, 7), (8, 9)]                    # 亥子, 寅卯, 辰戌丑未, 申酉
SI_FEI = [(56, 57), (48, 59), (50, 51), (42, 53)]                     # 庚申辛酉, 壬子癸亥, 甲寅乙卯, 丙午丁巳
gods = {}
for m in range(12):
    for gz in range(60):
        g, z, s = GAN[gz % 10], ZHI[gz % 12], SEASON[m]
        good = [i + 1 for i, ok in enumerate([TIAN_DE[m] in (g, z), YUE_DE[m] == g, YUE_DE_HE[m] == g, gz in TIAN_EN,
                                          YUE_EN[m] == g, gz == TIAN_SHE[s], gz % 12 == [2, 11, 8, 5][m % 4],
                                          gz % 12 in MU_CANG[s]]) if ok]
        bad = [9 + i for i, ok in enumerate([gz % 12 == (m + 6) % 12, gz % 12 == [7, 4, 1, 10][m % 4],
                                             gz % 12 == (7 - m) % 12, gz % 12 == (-m) % 12, gz in SI_FEI[s]]) if ok]
        if good or bad:
            gods['%d-%d' % (m, gz)] = {'JSYQ': good, 'XSYJ': bad}
props('monthday_gods.txt', 'monthday_gods', gods)

# --- Fetus god (胎神): the traditional 60-day list, by day stem-branch; id = stem-branch + 1.
TAI = ('占门碓外东南 碓磨厕外东南 厨灶炉外正南 仓库门外正南 房床栖外正南 占门床外正南 占碓磨外正南 厨灶厕外西南 '
       '仓库炉外西南 房床门外西南 占门栖外西南 碓磨床外西南 厨灶碓外西南 仓库厕外正西 房床炉外正西 占大门外正西 '
       '碓磨栖外正西 厨灶床外正西 仓库碓外西北 房床厕外西北 占门炉外西北 碓磨门外西北 厨灶栖外西北 仓库床外西北 '
       '房床碓外正北 占门厕外正北 碓磨炉外正北 厨灶门外正北 仓库栖外正北 占房床房内北 占门碓房内北 碓磨厕房内北 '
       '厨灶炉房内北 仓库门房内北 房床栖房内中 占门床房内中 占碓磨房内南 厨灶厕房内南 仓库炉房内南 房床门房内西 '
       '占门栖房内东 碓磨床房内东 厨灶碓房内东 仓库厕房内东 房床炉房内中 占大门外东北 碓磨栖外东北 厨灶床外东北 '
       '仓库碓外东北 房床厕外东北 占门炉外东北 碓磨门外正东 厨灶栖外正东 仓库床外正东 房床碓外正东 占门厕外正东 '
       '碓磨炉外东南 厨灶门外东南 仓库栖外东南 占房床外东南').split()
WORDS = [('占', ''), ('大门', 'main gate, '), ('门', 'gate, '), ('碓', 'mortar, '), ('磨', 'mill, '), ('厕', 'toilet, '),
         ('厨灶', 'kitchen stove, '), ('炉', 'furnace, '), ('仓库', 'storehouse, '), ('房床', 'bed, '), ('床', 'bed, '),
         ('栖', 'coop, '), ('外', '; outside '), ('房内', '; inside the room '), ('正', ''), ('东', 'east'),
         ('南', 'south'), ('西', 'west'), ('北', 'north'), ('中', 'centre')]


def tai_en(s):
    out = ''
    while s:
        for k, v in WORDS:
            if s.startswith(k):
                out, s = out + v, s[len(k):]
                break
    return out.replace(', ;', ';')


table('fetusgod', [(x, tai_en(x)) for x in TAI])
props('fetusgod_id.txt', 'fetusgod_id', {'%d-%d' % (m, gz): str(gz + 1) for m in range(12) for gz in range(60)})

# --- Stems, branches, the sixty stem-branches, elements, 纳音, zodiac, directions, terms, mansions, signs.
table('gan', [(GAN[i], GAN_EN[i]) for i in range(10)])
table('zhi', [(ZHI[i], ZHI_EN[i]) for i in range(12)])
table('ganzhi', [(GAN[i % 10] + ZHI[i % 12], GAN_EN[i % 10] + ' ' + ZHI_EN[i % 12]) for i in range(60)])
table('fiveelements', [('金', 'Metal'), ('木', 'Wood'), ('水', 'Water'), ('火', 'Fire'), ('土', 'Earth')])
NAYIN = ('海中金 Sea_Metal 炉中火 Furnace_Fire 大林木 Forest_Wood 路旁土 Roadside_Earth 剑锋金 Sword_Metal '
         '山头火 Mountain_Fire 涧下水 Stream_Water 城头土 Rampart_Earth 白蜡金 Wax_Metal 杨柳木 Willow_Wood '
         '泉中水 Spring_Water 屋上土 Roof_Earth 霹雳火 Thunder_Fire 松柏木 Pine_Wood 长流水 River_Water '
         '砂中金 Sand_Metal 山下火 Foothill_Fire 平地木 Plain_Wood 壁上土 Wall_Earth 金箔金 Gold_Leaf_Metal '
         '覆灯火 Lamp_Fire 天河水 Heavenly_River_Water 大驿土 Highway_Earth 钗钏金 Jewellery_Metal '
         '桑柘木 Mulberry_Wood 大溪水 Creek_Water 沙中土 Sand_Earth 天上火 Sky_Fire 石榴木 Pomegranate_Wood '
         '大海水 Ocean_Water').split()
# one row for each of the sixty stem-branches, read by stem-branch index; each pair of stem-branches shares its 纳音
table('fiveelements_phrase', [(NAYIN[i // 2 * 2], NAYIN[i // 2 * 2 + 1].replace('_', ' ')) for i in range(60)])
table('zodiac', [(a, b) for a, b in zip('鼠牛虎兔龙蛇马羊猴鸡狗猪', 'Rat Ox Tiger Rabbit Dragon Snake Horse Goat Monkey Rooster Dog Pig'.split())])
table('compass_direction', [(a, b) for a, b in zip('正北 东北 正东 东南 正南 西南 正西 西北'.split(),
                                                   'North,Northeast,East,Southeast,South,Southwest,West,Northwest'.split(','))])
TERMS = ('小寒 Minor_Cold 大寒 Major_Cold 立春 Start_of_Spring 雨水 Rain_Water 惊蛰 Awakening_of_Insects '
         '春分 Spring_Equinox 清明 Pure_Brightness 谷雨 Grain_Rain 立夏 Start_of_Summer 小满 Grain_Buds '
         '芒种 Grain_in_Ear 夏至 Summer_Solstice 小暑 Minor_Heat 大暑 Major_Heat 立秋 Start_of_Autumn '
         '处暑 End_of_Heat 白露 White_Dew 秋分 Autumn_Equinox 寒露 Cold_Dew 霜降 Frost_Descent '
         '立冬 Start_of_Winter 小雪 Minor_Snow 大雪 Major_Snow 冬至 Winter_Solstice').split()
table('solarterm', [(TERMS[i], TERMS[i + 1].replace('_', ' ')) for i in range(0, 48, 2)])
# 28 mansions in the order the engine counts them (1 角 ... 27 壁, 0 = 轸 is row 0)
XIU = ('轸 Chariot 角 Horn 亢 Neck 氐 Root 房 Room 心 Heart 尾 Tail 箕 Basket 斗 Dipper 牛 Ox 女 Girl 虚 Emptiness '
       '危 Rooftop 室 Encampment 壁 Wall 奎 Legs 娄 Bond 胃 Stomach 昴 Hairy_Head 毕 Net 觜 Turtle_Beak 参 Three_Stars '
       '井 Well 鬼 Ghost 柳 Willow 星 Star 张 Extended_Net 翼 Wings').split()
XIU = [(XIU[i], XIU[i + 1].replace('_', ' ')) for i in range(0, 56, 2)]
XIU = [XIU[0]] + XIU[1:8] + XIU[8:15] + XIU[15:22] + XIU[22:]
table('stars28', [(x[0] + '宿', x[1] + ' mansion') for x in XIU])
table('xiu', [(x[0] + '宿', x[1] + ' mansion') for x in XIU])
table('gongfangshou', [('东方青龙', 'Azure Dragon of the East'), ('南方朱雀', 'Vermilion Bird of the South'),
                       ('西方白虎', 'White Tiger of the West'), ('北方玄武', 'Black Tortoise of the North')])
table('horoscope', [(a, b) for a, b in zip('白羊座 金牛座 双子座 巨蟹座 狮子座 处女座 天秤座 天蝎座 射手座 摩羯座 水瓶座 双鱼座'.split(),
                                          'Aries Taurus Gemini Cancer Leo Virgo Libra Scorpio Sagittarius Capricorn Aquarius Pisces'.split())])
table('zhishen', [(a, b) for a, b in zip('青龙 明堂 天刑 朱雀 金匮 天德 白虎 玉堂 天牢 玄武 司命 勾陈'.split(),
        'Azure Dragon,Bright Hall,Heavenly Punishment,Vermilion Bird,Golden Lock,Heavenly Virtue,White Tiger,Jade Hall,Heavenly Prison,Black Tortoise,Life Controller,Hook Array'.split(','))])
table('jxdata', GODS)
PZ_GAN = '甲不开仓财物耗散 乙不栽植千株不长 丙不修灶必见灾殃 丁不剃头头必生疮 戊不受田田主不祥 己不破券二比并亡 庚不经络织机虚张 辛不合酱主人不尝 壬不泱水更难提防 癸不词讼理弱敌强'.split()
PZ_ZHI = '子不问卜自惹祸殃 丑不冠带主不还乡 寅不祭祀神鬼不尝 卯不穿井水泉不香 辰不哭泣必主重丧 巳不远行财物伏藏 午不苫盖屋主更张 未不服药毒气入肠 申不安床鬼祟入房 酉不会客醉坐颠狂 戌不吃犬作怪上床 亥不嫁娶不利新郎'.split()
table('pengzu_gan', [(x, 'Peng Zu taboo for %s days' % GAN_EN[i]) for i, x in enumerate(PZ_GAN)])
table('pengzu_zhi', [(x, 'Peng Zu taboo for %s days' % ZHI_EN[i]) for i, x in enumerate(PZ_ZHI)])
# --- Titles and descriptions, by the row the day page and its details sheets read (YunoLunarUpdater,
# --- YunoLunarDetailsPresenter); 43-45 follow a stem-branch name, 13 follows 46, 23 joins a stem or branch to its element.
LABELS = [('', '')] * 47
LABELS[0] = ('天干', 'Stem', '日干所属的五行。', "The element of the day's heavenly stem.")
LABELS[1] = ('地支', 'Branch', '日支所属的五行。', "The element of the day's earthly branch.")
LABELS[12] = ('日冲煞', "Day's clash", '当日所冲的生肖及其干支，煞神所在的方位。',
              'The zodiac animal the day clashes with, its stem-branch, and the direction of the evil spirit.')
LABELS[13] = ('冲煞', ' and clashes', '每个时辰所冲的生肖与煞神所在的方位。',
              'The zodiac animal each two-hour period clashes with, and the direction of its evil spirit.')
LABELS[16] = ('冲煞', 'Clash and evil spirit',
              '冲：当日地支与某一生肖的地支相冲，属该生肖的人当日诸事宜慎。煞：当日煞神所在的方位，不宜朝此方位行事。',
              "Clash: the day's earthly branch opposes the branch of one zodiac animal, and people born under it take "
              "care on this day. Evil spirit: the direction where the day's evil spirit stays, not to be faced.")
LABELS[18] = ('节气', 'Solar term', '二十四节气按太阳在黄道上的位置划分一年，每十五度为一个节气，标示季节、农时与作息。',
              "The twenty-four solar terms divide the year by the sun's position on the ecliptic, one term every "
              "15 degrees; they mark the seasons, farming and daily life.")
LABELS[19] = ('四柱', 'Four pillars', '年、月、日、时的干支。', 'The stem-branches of the year, month, day and hour.')
LABELS[20] = ('值神', 'Day spirit', '当日值日的黄道或黑道神。', 'The yellow-path (good) or black-path (bad) spirit on duty for the day.')
LABELS[22] = ('五行', 'Five elements', '金、木、水、火、土五行相生相克，天干地支各有所属的五行。',
              'Metal, Wood, Water, Fire and Earth generate and overcome one another; every stem and branch belongs to one.')
LABELS[23] = ('属', ' is ', '连接干支与其所属的五行，如“甲属木”。', 'Joins a stem or branch to its element.')
LABELS[24] = ('干支', 'Stem-branches', '十天干与十二地支相配成六十干支，用以纪年、纪月、纪日、纪时；每对干支同属一种纳音五行。',
              'The ten heavenly stems and twelve earthly branches pair into the sixty stem-branches that name the year, '
              'month, day and hour; each pair of stem-branches shares one Nayin element.')
LABELS[25] = ('星宿', 'Lunar mansion', '二十八宿轮流值日，每日一宿，各主吉凶。',
              'The twenty-eight lunar mansions take turns to rule the days, one a day, each good or bad.')
LABELS[26] = ('建除', 'Day officer', '当日值日的建除十二神。', "The day's officer among the twelve day officers.")
LABELS[27] = ('建除十二神', 'Twelve day officers',
              '建、除、满、平、定、执、破、危、成、收、开、闭十二神轮流值日，由日支与月建推得，各有所宜所忌。',
              'Establish, Remove, Full, Balance, Stable, Initiate, Destruction, Danger, Success, Receive, Open and Close '
              'take turns by day, counted from the day branch and the month branch; each has its suitable and unsuitable activities.')
LABELS[30] = ('吉神方位', 'Lucky directions', '喜神、福神、财神当日所在的方位。', 'The directions of the gods of joy, fortune and wealth on the day.')
LABELS[31] = ('四象', 'Four symbols', '当日星宿所属的四象：东方青龙、南方朱雀、西方白虎、北方玄武。',
              "The symbol of the day's mansion: Azure Dragon, Vermilion Bird, White Tiger or Black Tortoise.")
LABELS[34] = ('胎神', 'Fetus god', '当日胎神所在之处，孕妇宜避免在此动作。', 'Where the fetus god stays on the day; expectant mothers leave that place undisturbed.')
LABELS[37] = ('彭祖百忌', 'Peng Zu taboos', '按日干与日支所忌之事。', "What the day's stem and branch forbid, after Peng Zu's hundred taboos.")
LABELS[38] = ('吉神宜趋', 'Auspicious gods', '当日值日的吉神，宜趋近。', 'The auspicious gods on duty for the day, to be sought.')
LABELS[39] = ('凶神宜忌', 'Inauspicious gods', '当日值日的凶神，宜避忌。', 'The inauspicious gods on duty for the day, to be avoided.')
LABELS[40] = ('宜', 'Suitable', '当日适宜进行的事。', 'Activities suitable for the day.')
LABELS[41] = ('忌', 'Avoid', '当日不宜进行的事。', 'Activities to avoid on the day.')
LABELS[43] = ('年', ' year', '年柱：纪年的干支。', 'The year pillar: the stem-branch of the year.')
LABELS[44] = ('月', ' month', '月柱：纪月的干支。', 'The month pillar: the stem-branch of the month.')
LABELS[45] = ('日', ' day', '日柱：纪日的干支。', 'The day pillar: the stem-branch of the day.')
LABELS[46] = ('时辰', 'Hours', '一日分为十二时辰，每个时辰两小时，各有其干支。', 'The day is divided into twelve two-hour periods, each with its stem-branch.')
table('titleanddescription', LABELS)
