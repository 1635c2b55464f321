/**
 * Drives one slyme enemy. setType turns a colour code into capability bits in m_type, a life value
 * and three recoloured images. execute runs once per frame: it handles damage blinking and
 * falling, then throttles itself with m_workWait. On ground it cycles the bounce bits in m_status
 * and then rolls for a move, jump or attack. Walking, the jump arc, landing and attack spawning
 * are then driven by those bits, with the random generator, screen manager, sounds and player
 * taken from God.
 */
public class SlymeTask extends CharacterTask{
    /**
     * Colour codes passed as the constructor's type argument and switched on in setType. Any code
     * without its own case falls back to green.
     */
    public static final int COLOR_GREEN = 0;
    public static final int COLOR_BLACK = 1;
    public static final int COLOR_RED = 2;
    public static final int COLOR_BLUE = 3;
    public static final int COLOR_DARK_GREEN = 4;
    public static final int COLOR_DARK_YELLOW = 5;
    public static final int COLOR_SKY_BLUE = 6;
    public static final int COLOR_GRAY = 7;
    public static final int COLOR_LIGHT_GRAY = 8;
    public static final int COLOR_PURPLE = 9;

    /**
     * Stealth gets no palette call, so its images use a SlymePalette whose replacement column is
     * still all 0.
     */
    public static final int COLOR_STEALTH = 10;

    /**
     * Capability flags OR-ed into m_type. setType never sets TYPE_THUNDER_NORMAL, TYPE_CHASER or
     * TYPE_JUMP_ONLY, so those come only from writes to the public m_type.
     */
    public static final int TYPE_MOVE = 1;
    public static final int TYPE_JUMP  = 2;
    public static final int TYPE_FIRE_BALL = 4;
    public static final int TYPE_THUNDER_NORMAL = 8;
    public static final int TYPE_THUNDER_THROUGH = 16;
    public static final int TYPE_FIRE = 32;
    public static final int TYPE_CHASER = 64;
    public static final int TYPE_JUMP_ONLY = 128;

    /**
     * After the constructor, these bits share m_status with the facing bits 0x10000000/0x20000000
     * and the damage bit 0x1000000. They are therefore only OR-ed in or masked out, never
     * assigned.
     */
    public static final int STATUS_DIRECTION_STOP = 0x01;
    public static final int STATUS_DIRECTION_BOUND_START = 0x02;
    public static final int STATUS_DIRECTION_BOUND_END = 0x04;
    public static final int STATUS_DIRECTION_MOVE = 0x08;
    public static final int STATUS_JUMP = 0x10;
    public static final int STATUS_ATTACK_EXECUTE = 0x20;
    public static final int STATUS_DROP = 0x40;

    /**
     * Indexes into m_images in the order setType loads them: stand, move, jump.
     */
    private static final int ANIME_INDEX_STOP = 0;
    private static final int ANIME_INDEX_MOVE = 1;
    private static final int ANIME_INDEX_JUMP = 2;

    public int m_type = 0;
    public int m_color = 0;
    /**
     * Bound for the idle action roll in execute, which yields 0 to m_quickly+1. Only 0 (move/jump)
     * and 1 (attack) act, so with 20 each has a 1 in 22 chance per tick.
     */
    public int m_quickly = 20;
    public int m_jumpGravity = 8;
    /**
     * Copied from the default 8 at construction; later changes to m_jumpGravity only arrive when a
     * jump starts and reloads this.
     */
    private int m_workJumpGravity = m_jumpGravity;
    public int m_moveCount = 8;
    private int m_workMoveCount;
    /**
     * Number of throttled ticks the slyme wobbles after starting a move, jump or attack. The
     * working count starts at 0, so a fresh slyme does not wobble.
     */
    private int m_startWaitCount = 12;
    private int m_workStartWaitCount = 0;
    /**
     * The working copy starts full, so the first attack can come only after at least 50 throttled
     * ticks.
     */
    public int m_attackInterval = 50;
    public int m_workAttackInterval = m_attackInterval;
    public int m_bulletTotalMove = 1024;
    public int m_bulletYOffset = 0;
    public boolean m_disableShield = false;

    public int m_thuderColor = 0;
    /**
     * Y at which every FireTask of a TYPE_FIRE attack is placed. Nothing here sets it, so it stays
     * 0 unless assigned from outside.
     */
    public int m_fireY;
    /**
     * Start x and width of the span fires are scattered over; each x is random in [start,
     * start+width).
     */
    public int[] m_fireAttackRange = {0,256};
    public int     m_fireCount = 8;

    /**
     * Set when a jump starts with the slyme's drawn y equal to the player's plus 16. Together with
     * m_jumpDirection (0 player to the right, 1 to the left, -1 none), it lets landing detect that
     * the slyme jumped past the player.
     */
    private boolean m_mySameHeight = false;
    private int m_jumpDirection = 0;

    public SlymeTask(int xy,int type) {
        super(xy,4);
        m_life = 30;
        m_sendDamage = 100;
        m_noHitCount = 40;
        m_wait = 2;
        m_animeWait = 3;
        m_workAnimeWait = m_animeWait;
        // Starting with only the stop bit means the first grounded idle tick begins a bounce.
        m_status = STATUS_DIRECTION_STOP;
        // Called last so that the life values set for some colours override the 30 above; the
        // other colours keep 30.
        setType(type);
    }
    public void setType(int type){
        // A fresh palette per call. m_type is OR-ed, not reset, and three more images are
        // appended, so repeated calls keep earlier flags while m_image still points at the first
        // image ever loaded.
        SlymePalette palette = new SlymePalette();
        m_color = type;

        switch(m_color){
            case COLOR_BLACK:
                palette.setBlack();
                m_type |= TYPE_MOVE;
                m_life = 40;
            break;
            case COLOR_RED:
                palette.setRed();
                m_type |= (TYPE_MOVE | TYPE_FIRE_BALL);
                m_life = 30;
            break;
            case COLOR_BLUE:
                palette.setBlue();
                m_type |= (TYPE_MOVE | TYPE_FIRE);
            break;
            case COLOR_DARK_GREEN:
                palette.setDarkGreen();
                m_type |= (TYPE_MOVE | TYPE_THUNDER_THROUGH);
                // Passed to the ThunderTask constructor when this slyme attacks.
                m_thuderColor = 3;
            break;
            case COLOR_DARK_YELLOW:
                palette.setDarkYellow();
                m_type |= (TYPE_MOVE | TYPE_THUNDER_THROUGH);
                m_thuderColor = 1;
                // Thunder spawned by this colour gets task attribute bit 0x20, the same bit
                // stealth sets on itself.
                m_disableShield = true;
            break;
            case COLOR_SKY_BLUE:
                palette.setSkyBlue();
                m_type |= (TYPE_MOVE | TYPE_JUMP);
                m_life = 30;
            break;
            case COLOR_GRAY:
                palette.setGray();
                m_type |= TYPE_JUMP;
            break;
            case COLOR_LIGHT_GRAY:
                palette.setLightGray();
                m_type |= TYPE_MOVE;
            break;
            case COLOR_STEALTH:
                m_type |= TYPE_MOVE;
                m_taskAttribute |= 0x20;
            break;
            // COLOR_PURPLE has no case and arrives here, so this method gives it the green palette
            // and setPurple is not called.
            case COLOR_GREEN:
            default:
                palette.setGreen();
                m_type |= TYPE_MOVE;
                m_life = 20;
            break;

        }

        // The load order must match ANIME_INDEX_STOP, MOVE and JUMP, because animation indexes
        // m_images by those values.
        m_images.add(ImageManager.loadCImage("/images/slyme_m00.png",palette));
        m_images.add(ImageManager.loadCImage("/images/slyme_m01.png",palette));
        m_images.add(ImageManager.loadCImage("/images/slyme_j00.png",palette));
        m_image = m_images.get(0);
        // m_WH comes from the first image and is later shrunk by deathMove.
        m_WH = ImageManager.getImageSize(m_image);
    }
    // dir 0 faces right (0x10000000), dir 1 faces left (0x20000000)
    @Override
    public void setSideDirection(int dir){
        // Any dir other than 0 or 1 changes neither facing bit.
        if(dir == 0){
            m_status |= 0x10000000;
            m_status &= ~0x20000000;
        }else if(dir == 1){
            m_status |= 0x20000000;
            m_status &= ~0x10000000;
        }
    }
    public void execute(){
        damageProcess();

        // Falling runs every frame, before the m_workWait throttle, at 4 pixels per frame. It
        // stops once ground is found and adjustHitUpBG has pushed the box up out of it.
        if((m_status & STATUS_JUMP) == 0 && (m_status & STATUS_DROP) != 0){
            draw2HitCoordinate();
            m_workXY.y += 4;
            if(God.m_screenManager.isGroundCell(m_workXY,m_hitRect.getSize()) != 0){
                God.m_screenManager.adjustHitUpBG(m_workXY,m_hitRect.getSize());
                m_status &= ~STATUS_DROP;
                God.m_soundManager.play(SoundItem.ID.WALL_BOUND);
            }
            hit2DrawCoordinate();
        }

        // With m_wait 2 the counter runs 2, 1, 0, so the rest of execute runs on one frame in
        // three.
        if(m_workWait > 0){
            m_workWait--;
            return;
        }else{
            m_workWait = m_wait;
        }
        // This early return means a move, jump or attack started on an earlier tick only proceeds
        // once the wobble ends. It is skipped when dead so deathMove can keep running.
        if(m_workStartWaitCount > 0 && m_life > 0){
            m_workStartWaitCount--;

            if(m_animeIndex == 1){
                m_animeIndex = 0;
            }else{
                m_animeIndex = 1;
            }
            animation();
            return;
        }

        // Counts down once per throttled tick and is clamped at 0.
        m_workAttackInterval--;
        if(m_workAttackInterval <= 0){
            m_workAttackInterval = 0;
        }

        // The ground, wall and jump tests below work on m_workXY in hit coordinates.
        draw2HitCoordinate();
        // Only a slyme that is neither jumping nor walking runs the idle cycle: bounce start, a
        // 5-tick hold, then bound end plus stop, where it rolls for an action.
        if((m_status & STATUS_JUMP) == 0 && (m_status & STATUS_DIRECTION_MOVE) == 0){
            if(God.m_screenManager.isGroundCell(m_workXY,m_hitRect.getSize()) != 0){
                // A dead slyme on ground only squashes through deathMove.
                if(m_life <= 0){
                    deathMove();
                    hit2DrawCoordinate();
                    return;
                }

                // Neither bound bit set means the slyme has just settled, so a bounce starts with
                // the move frame and a 5-tick hold.
                if((m_status & STATUS_DIRECTION_BOUND_START) == 0 && (m_status & STATUS_DIRECTION_BOUND_END) == 0){
                    m_status |= STATUS_DIRECTION_BOUND_START;
                    m_status &= ~(STATUS_DIRECTION_STOP | STATUS_DIRECTION_BOUND_END);

                    m_workAnimeWait = 5;
                    m_animeIndex = 1;
                }else if((m_status & STATUS_DIRECTION_BOUND_END) != 0){
                    if((m_status & STATUS_DIRECTION_STOP) != 0){
                        // With m_quickly 20 the roll is 0 to 21. 0 starts a move or jump, 1 may
                        // attack, and the other 20 values do nothing this tick.
                        int move = God.m_random.nextInt(m_quickly + 2);
                        if(move == 0){
                            if((m_type & TYPE_MOVE) != 0){
                                m_status |= STATUS_DIRECTION_MOVE;
                                m_workMoveCount = m_moveCount;
                                playMove();
                            }
                        // A type with both TYPE_MOVE and TYPE_JUMP sets both bits here. The coin
                        // flip below then cancels the jump half the time, leaving a plain walk;
                        // otherwise it walks sideways while jumping.
                        if((m_type & TYPE_JUMP) != 0){
                                m_status |= STATUS_JUMP;
                                m_workJumpGravity = m_jumpGravity;
                                playMove();
                            }

                            int bound = God.m_random.nextInt(2);
                            if((m_type & TYPE_MOVE) != 0 && bound == 0){
                                m_status &= ~STATUS_JUMP;
                                m_animeIndex = 1;
                            }
                            // TYPE_JUMP_ONLY sets the jump bit again after that flip.
                            if((m_type & TYPE_JUMP_ONLY) != 0){
                                m_status |= STATUS_JUMP;
                            }
                            // When neither bit ended up set, because the type has neither
                            // TYPE_MOVE nor TYPE_JUMP, the slyme stays stopped and the tick ends.
                            if((m_status & STATUS_JUMP) != 0 || (m_status & STATUS_DIRECTION_MOVE) != 0){
                                m_status &= ~STATUS_DIRECTION_STOP;

                                MyCharacterTask my = God.m_my;
                                // Records whether the jump starts level with the player and which
                                // side the player is on, for the pass-over check at landing.
                                if(m_XY.y == my.m_XY.y + 16 && (m_status & STATUS_JUMP) != 0){
                                    m_mySameHeight = true;
                                    if(m_workXY.x < my.m_workXY.x){
                                        m_jumpDirection = 0;
                                    }else{
                                        m_jumpDirection = 1;
                                    }
                                }else{
                                    m_mySameHeight = false;
                                    m_jumpDirection = -1;
                                }

                                // Chasers face the player; other types pick a side at random.
                                if((m_type & TYPE_CHASER) != 0){
                                    if(m_workXY.x < my.m_workXY.x){
                                        setSideDirection(0);
                                    }else{
                                        setSideDirection(1);
                                    }
                                }else{
                                    if(God.m_random.nextInt(2) == 0){
                                        setSideDirection(0);
                                    }else{
                                        setSideDirection(1);
                                    }
                                }
                                // Starts the wobble, so the move or jump itself begins only after
                                // m_startWaitCount ticks.
                                m_workStartWaitCount = m_startWaitCount;

                                hit2DrawCoordinate();
                                return;
                            }
                            return;
                        }else if(move == 1){
                            // An attack needs an attack flag and an elapsed interval; otherwise a
                            // roll of 1 does nothing this tick. The attack bit stays set across
                            // the return, so spawning happens in the block near the end of execute
                            // once the wobble ticks have run.
                            if((m_type & (TYPE_FIRE_BALL | TYPE_THUNDER_NORMAL | TYPE_THUNDER_THROUGH | TYPE_FIRE)) != 0 && m_workAttackInterval <= 0){
                                m_status |= STATUS_ATTACK_EXECUTE;
                                m_workAttackInterval = m_attackInterval;
                                m_workStartWaitCount = m_startWaitCount;

                                hit2DrawCoordinate();

                                playMove();                                
                                return;
                            }
                        }
                    }
                }else{
                    // Counts down the bounce hold. At 0 the slyme gets stop plus bound end, the
                    // only state that rolls for actions.
                    m_workAnimeWait--;
                    if(m_workAnimeWait <= 0){
                        m_status |= (STATUS_DIRECTION_STOP | STATUS_DIRECTION_BOUND_END);
                        m_status &= ~STATUS_DIRECTION_BOUND_START;
                        m_animeIndex = ANIME_INDEX_STOP;
                    }
                }
            }else{
                // No ground under a resting slyme starts a fall, which the top of later frames
                // carries out.
                m_status |= STATUS_DROP;
                m_animeIndex = ANIME_INDEX_JUMP;
            }
        }
        // Death stops a walk but not a jump already under way.
        if(m_life <= 0){
            m_status &= ~STATUS_DIRECTION_MOVE;
        }
        if((m_status & STATUS_DIRECTION_MOVE) != 0){
            // facing left
            if((m_status & 0x20000000) != 0){
                // Walks 2 pixels per throttled tick; it is clamped at x 0, or pushed out when it
                // overlaps a wall cell.
                m_workXY.x -= 2;
                if(m_workXY.x < 0){
                    m_workXY.x = 0;
                }else if(God.m_screenManager.isLeftCell(m_workXY,m_hitRect.getSize())){
                    God.m_screenManager.adjustHitLeftBG(m_workXY,m_hitRect.getSize());
                }
                isLeftCell(true);
            }else{
                m_workXY.x += 2;
                // The right limit keeps the hit box 8 pixels short of the virtual screen width.
                if(m_workXY.x + m_hitRect.width >= God.m_spriteScreen.m_virtualWH.width- 8){
                    m_workXY.x = God.m_spriteScreen.m_virtualWH.width - m_hitRect.width - 8;
                }else if(God.m_screenManager.isRightCell(m_workXY,m_hitRect.getSize())){
                    God.m_screenManager.adjustHitRightBG(m_workXY,m_hitRect.getSize());
                }
                isRightCell(true);
            }
            // Walk length and frame flips count only on ground; sideways motion during a jump
            // lasts until landing. With m_moveCount 8 the counter runs 7 down to 0 and flips
            // frames at 6, 3 and 0. The walk ends after 8 steps of 2 pixels, 16 in all.
            if((m_status & STATUS_JUMP) == 0){
                m_workMoveCount--;
                if(m_workMoveCount%3 == 0){
                    if(m_animeIndex == ANIME_INDEX_MOVE){
                        m_animeIndex = ANIME_INDEX_STOP;
                    }else{
                        m_animeIndex = ANIME_INDEX_MOVE;
                    }
                }
                if(m_workMoveCount <= 0){
                    m_status |= STATUS_DIRECTION_STOP;
                    m_status &= ~(STATUS_DIRECTION_MOVE | STATUS_DIRECTION_BOUND_START | STATUS_DIRECTION_BOUND_END);
                    m_animeIndex = ANIME_INDEX_STOP;
                }
                // Walking off an edge ends the walk; the next idle tick finds no ground and sets
                // the drop bit.
                if(God.m_screenManager.isGroundCell(m_workXY,m_hitRect.getSize()) == 0){
                    m_status |= STATUS_DIRECTION_STOP;
                    m_status &= ~(STATUS_DIRECTION_MOVE | STATUS_DIRECTION_BOUND_START | STATUS_DIRECTION_BOUND_END);
                }
            }
        }
        // Moves up by m_workJumpGravity, then lowers it by 1, floored at -m_jumpGravity. With 8
        // the y steps run -8 through -1, 0, +1 through +8, then stay +8 until ground is hit.
        if((m_status & STATUS_JUMP) != 0){
            m_animeIndex = ANIME_INDEX_JUMP;
            m_workXY.y -= m_workJumpGravity;
            m_workJumpGravity--;
            if(m_workJumpGravity <= -m_jumpGravity){
                m_workJumpGravity = -m_jumpGravity;
            }
            // Any ground hit ends the jump, rising or falling. It clears the walk, bounce and drop
            // bits so the idle cycle starts over.
            if(God.m_screenManager.isGroundCell(m_workXY,m_hitRect.getSize()) != 0){
                God.m_screenManager.adjustHitUpBG(m_workXY,m_hitRect.getSize());
                m_status |= STATUS_DIRECTION_STOP;
                m_status &= ~(STATUS_JUMP | STATUS_DIRECTION_MOVE | STATUS_DIRECTION_BOUND_START | STATUS_DIRECTION_BOUND_END | STATUS_DROP);
                m_animeIndex = ANIME_INDEX_STOP;
                hit2DrawCoordinate();
                MyCharacterTask my = God.m_my;
                // Counts a pass-over when the jump started level with the player and lands level
                // again, on the side opposite the one the player was on at the start.
                if(m_jumpDirection != -1 && m_mySameHeight && m_XY.y == my.m_XY.y + 16){
                    if(m_jumpDirection == 0){
                        if(m_workXY.x > my.m_workXY.x){
                            my.m_slymeJumpThrough++;
                        }
                    }else{
                        if(m_workXY.x < my.m_workXY.x){
                            my.m_slymeJumpThrough++;
                        }
                    }
                }
                    // Cleared on every landing, whether or not a pass was counted.
                    m_mySameHeight = false;
                    m_jumpDirection = -1;
                jumpLanding();
            }
        }

        // Only one attack kind fires per trigger, checked in the order fire ball, thunder, fire,
        // so a type with several flags uses the first that matches.
        if((m_status & STATUS_ATTACK_EXECUTE) != 0){
            if((m_type & TYPE_FIRE_BALL) != 0){
                FireBall2Task task = new FireBall2Task(150, 0);
                task.setCoordinate(m_XY.x,m_XY.y + m_bulletYOffset,0,8,16,8);
                task.m_move = 3;
                task.m_wait = 0;
                task.m_totalMove = m_bulletTotalMove;
                task.m_totalMoveRemove = true;
                task.m_sendDamage = 100;
                task.m_bgPriority = m_bgPriority;
                task.m_show = true;

                // The shot starts 8 pixels toward the player from the slyme's drawn position,
                // offset down by m_bulletYOffset, and faces the player's side.
                MyCharacterTask my = God.m_my;
                if(m_workXY.x < my.m_workXY.x){
                    task.m_status = 0x10000000;
                    task.m_drawRotateX = true;
                    task.m_XY.x += 8;
                }else{
                    task.m_status = 0x20000000;
                    task.m_drawRotateX = false;
                    task.m_XY.x -= 8;
                }
                m_currentStage.add(task);
                playFire();
            }else if((m_type & (TYPE_THUNDER_NORMAL | TYPE_THUNDER_THROUGH)) != 0){
                ThunderTask task = new ThunderTask(151, m_thuderColor);
                // TYPE_THUNDER_THROUGH lets the thunder pass through walls.
                if((m_type & TYPE_THUNDER_THROUGH) != 0){
                    task.m_wallThrough = true;
                }
                if(m_disableShield){
                    task.m_taskAttribute |= 0x20;
                }
                task.setCoordinate(m_XY.x,m_XY.y + m_bulletYOffset,0,8,16,8);
                task.m_move = 5;
                task.m_wait = 0;
                task.m_totalMove = m_bulletTotalMove;
                task.m_totalMoveRemove = true;
                task.m_sendDamage = 100;
                task.m_bgPriority = m_bgPriority;
                task.m_show = true;

                MyCharacterTask my = God.m_my;
                if(m_workXY.x < my.m_workXY.x){
                    task.m_status = 0x10000000;
                    task.m_drawRotateX = true;
                    task.m_XY.x += 8;
                }else{
                    task.m_status = 0x20000000;
                    task.m_drawRotateX = false;
                    task.m_XY.x -= 8;
                }
                m_currentStage.add(task);

                playThunder();
            }else if((m_type & TYPE_FIRE) != 0){
                // Spawns m_fireCount separate fires, each with a random frame 0 to 2 and a
                // lifetime of 100 to 149.
                for(int i = 0;i < m_fireCount;i++){
                    FireTask task = new FireTask(0);
                    // With the default range {0,256}, x is 0 to 255. A width of 0 or less makes
                    // nextInt throw.
                    int x = God.m_random.nextInt(m_fireAttackRange[1]) + m_fireAttackRange[0];
                    task.m_animeIndex = God.m_random.nextInt(3);
                    task.setCoordinate(x,m_fireY);
                    task.m_maxWH.width = 16;
                    task.m_maxWH.height = 64;
                    task.m_existCount = God.m_random.nextInt(50) + 100;
                    task.m_bgPriority = m_bgPriority;
                    task.m_sendDamage = 200;
                    task.m_show = true;

                    m_currentStage.add(task);
                }
            }

            // Cleared after one spawn, so each trigger fires once.
            m_status &= ~STATUS_ATTACK_EXECUTE;
        }


        // Converts back to drawing coordinates, and animation shows the frame chosen above.
        hit2DrawCoordinate();
        animation();
    }
    protected void animation(){
        // m_animeIndex must stay 0 to 2, the three images loaded by setType.
        m_image = m_images.get(m_animeIndex);
    }
    private void deathMove(){
        // The first call turns off hits, shows the stand frame, resets the throttle and plays the
        // death sound.
        if(m_hitOn){
            m_hitOn = false;
            m_image = m_images.get(0);

            m_wait = 2;
            m_workWait = m_wait;

            God.m_soundManager.play(SoundItem.ID.ENEMY_DEATH1);
        }
        // Each call moves 1 pixel left and down while widening by 2 and shortening by 1, keeping
        // the slyme centred as it flattens. A sprite 16 high, for example, disappears after 16
        // calls.
        m_workXY.y ++;
        m_workXY.x --;

            m_hitRect.height--;
            m_hitRect.width += 2;

            m_WH.height--;
            m_WH.width += 2;

        if(m_WH.height <= 0){
            m_exist = false;
            m_show = false;
        }
    }
    // blinks while the damage flag (0x1000000) is set
    protected void damageProcess(){
        // Runs every frame while the damage bit is set and the slyme is alive. Visibility toggles
        // on even counts, and the end always leaves the sprite shown.
        if((m_status & 0x1000000) != 0 && m_life > 0){
            m_workNoHitCount--;
            if(m_workNoHitCount <= 0){
                m_status &= ~0x1000000;
                m_show = true;
            }else if(m_workNoHitCount%2 == 0){
                if(m_show){
                    m_show = false;
                }else{
                    m_show = true;
                }
            }
        }
    }

    /**
     * Landing hook called when a jump ends.
     */
    protected void jumpLanding(){
        God.m_soundManager.play(SoundItem.ID.WALL_BOUND);
    }
    private void playMove(){
        // Plays only when the slyme's drawn position is within 100 pixels of the player on both
        // axes.
        if(m_XY.x >= God.m_my.m_XY.x - 100 && m_XY.x <= God.m_my.m_XY.x + 100 && m_XY.y >= God.m_my.m_XY.y - 100 && m_XY.y <= God.m_my.m_XY.y + 100){
            God.m_soundManager.play(SoundItem.ID.SLYME_MOVE);
        }
    }
    private void playFire(){
        // Attack sounds use a 256-pixel horizontal range. The fire-task attack calls no sound
        // method.
        if(m_XY.x >= God.m_my.m_XY.x - 256 && m_XY.x <= God.m_my.m_XY.x + 256 && m_XY.y >= God.m_my.m_XY.y - 100 && m_XY.y <= God.m_my.m_XY.y + 100){
            God.m_soundManager.play(SoundItem.ID.FIRE);
        }
    }
    private void playThunder(){
        if(m_XY.x >= God.m_my.m_XY.x - 256 && m_XY.x <= God.m_my.m_XY.x + 256 && m_XY.y >= God.m_my.m_XY.y - 100 && m_XY.y <= God.m_my.m_XY.y + 100){
            God.m_soundManager.play(SoundItem.ID.THUNDER);
        }
    }
}
